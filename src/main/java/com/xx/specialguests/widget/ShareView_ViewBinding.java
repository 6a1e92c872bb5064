/*
 * Binds ShareView's five view fields to children found by id, and clears them again on unbind. The
 * one-argument constructor searches the view itself. findRequiredViewAsType fails when an id is
 * absent or has the wrong type, naming the field in its message.
 */
package com.xx.specialguests.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xx.specialguests.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareView_ViewBinding implements Unbinder {
  private ShareView target;

  @UiThread
  public ShareView_ViewBinding(ShareView target) {
    this(target, target);
  }

  @UiThread
  public ShareView_ViewBinding(ShareView target, View source) {
    this.target = target;

    target.sharview = Utils.findRequiredViewAsType(source, R.id.sharview, "field 'sharview'", SelfAdaptionImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.eqcode = Utils.findRequiredViewAsType(source, R.id.eqcode, "field 'eqcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareView target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharview = null;
    target.header = null;
    target.title = null;
    target.detail = null;
    target.eqcode = null;
  }
}
