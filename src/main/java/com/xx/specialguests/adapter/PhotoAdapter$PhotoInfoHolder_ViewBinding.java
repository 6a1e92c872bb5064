/*
 * Assigns the photo, title and add views of a PhotoAdapter.PhotoInfoHolder by id when the holder
 * calls ButterKnife.bind. It throws if any of them is missing or of another type, and unbind nulls
 * them again.
 */
package com.xx.specialguests.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.widget.EqualImageView;

public class PhotoAdapter$PhotoInfoHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.PhotoInfoHolder target;

  @UiThread
  public PhotoAdapter$PhotoInfoHolder_ViewBinding(PhotoAdapter.PhotoInfoHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", EqualImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAdapter.PhotoInfoHolder target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.title = null;
    target.add = null;
  }
}
