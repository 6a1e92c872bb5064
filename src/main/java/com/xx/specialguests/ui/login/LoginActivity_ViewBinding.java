/*
 * Connects a LoginActivity to its views: the constructor finds seven views by id, stores them in
 * the activity's fields, and gives five of them a debouncing click listener that forwards to the
 * activity's onViewClicked. unbind reverses this by nulling the activity's fields, detaching the
 * five listeners and then letting the base binding clean up. The binding keeps its own references
 * to the five clickable views so unbind can still reach them after the activity's fields are
 * cleared. Both constructors are marked for the UI thread, and unbind may run only once.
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

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null only after unbind, so it doubles as the flag that makes a second unbind throw.
   */
  private LoginActivity target;

  /**
   * Held so unbind can detach the listener from this view; the four View fields below serve the
   * same purpose for their views.
   */
  private View codeView;

  private View submitView;

  private View yhxyView;

  private View yszcView;

  private View noLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout without ed_phone fails at bind time.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // One lookup serves both the field and the click listener, and the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", TextView.class);
    codeView = view;
    // DebouncingOnClickListener drops clicks that arrive before it resets, so a fast double tap
    // calls onViewClicked once; each clickable view passes itself, and the handler tells them
    // apart by id.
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
    LoginActivity target = this.target;
    // A second unbind fails fast instead of working on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.code = null;
    target.submit = null;
    target.yhxy = null;
    target.yszc = null;
    target.noLogin = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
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

    // The base binding is cleared last, after this subclass's own bindings.
    super.unbind();
  }
}
