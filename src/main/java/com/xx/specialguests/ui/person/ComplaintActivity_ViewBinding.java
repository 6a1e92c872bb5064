/*
 * Wires ComplaintActivity's text field and submit button to the views in its window and routes
 * submit clicks to onViewClicked; unbind undoes this and can run only once.
 */
package com.xx.specialguests.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;

public class ComplaintActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ComplaintActivity target;

  private View submitView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the layout lacks the id, so a missing view fails at bind time rather
    // than on first use.
    target.complaint = Utils.findRequiredViewAsType(source, R.id.complaint, "field 'complaint'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so one
    // quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaint = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
