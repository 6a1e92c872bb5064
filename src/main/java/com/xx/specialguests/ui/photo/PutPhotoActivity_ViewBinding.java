/*
 * Binds PutPhotoActivity's edit, image and submit fields to their views and sends submit clicks to
 * onViewClicked. That method takes no argument, so the clicked view is not passed on. unbind
 * clears the fields and the submit listener, and it throws if called a second time.
 */
package com.xx.specialguests.ui.photo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;

public class PutPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PutPhotoActivity target;

  private View submitView;

  @UiThread
  public PutPhotoActivity_ViewBinding(PutPhotoActivity target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutPhotoActivity_ViewBinding(final PutPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener ignores repeated taps until the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PutPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.image = null;
    target.submit = null;

    // Detaching the listener drops its reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
