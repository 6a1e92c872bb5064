/*
 * Connects a PopLoginActivity to its views: the constructor finds seven views by id and writes
 * them into the activity's fields, and the five clickable ones get a debouncing listener that
 * calls the activity's onViewClicked. unbind undoes this, nulling the activity's fields, removing
 * the five listeners and finally letting the base binding clean up. The binding keeps its own
 * references to the clickable views because the activity's fields are already null when the
 * listeners are removed. Both constructors are marked for the UI thread, and unbind works only
 * once.
 */
package com.xx.specialguests.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;

public class PopLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind and checked there, which makes a second unbind throw.
   */
  private PopLoginActivity target;

  /**
   * Held only so unbind can remove this view's listener; the next four View fields do the same for
   * their views.
   */
  private View codeView;

  private View submitView;

  private View yhxyView;

  private View yszcView;

  private View noLoginView;

  @UiThread
  public PopLoginActivity_ViewBinding(PopLoginActivity target) {
    // Searching from the decor view lets the lookup reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopLoginActivity_ViewBinding(final PopLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing ed_phone or a view of the wrong type throws IllegalStateException here, naming the
    // field, instead of failing later on use.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // The same view serves the code field and the click listener, and the message names both in
    // case the lookup fails.
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", TextView.class);
    codeView = view;
    // Rapid repeat clicks are dropped until the listener resets, so a double tap triggers one
    // getCode request; all five views share onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "field 'yhxy' and method 'onViewClicked'");
    target.yhxy = Utils.castView(view, R.id.yhxy, "field 'yhxy'", TextView.class);
    yhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'onViewClicked'");
    target.yszc = Utils.castView(view, R.id.yszc, "field 'yszc'", TextView.class);
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_login, "field 'noLogin' and method 'onViewClicked'");
    target.noLogin = Utils.castView(view, R.id.no_login, "field 'noLogin'", TextView.class);
    noLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopLoginActivity target = this.target;
    // Fails fast on a repeated unbind rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.code = null;
    target.submit = null;
    target.yhxy = null;
    target.yszc = null;
    target.noLogin = null;

    // Removing the listener releases the captured reference to the activity.
    codeView.setOnClickListener(null);
    codeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    yhxyView.setOnClickListener(null);
    yhxyView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
    noLoginView.setOnClickListener(null);
    noLoginView = null;

    // Base cleanup runs after this subclass's fields and listeners are cleared.
    super.unbind();
  }
}
