/*
 * Connects HomePhotoView's seven bound fields to views looked up by id in a source view, and
 * unbind sets them back to null. Each lookup uses Utils.findRequiredViewAsType, which fails with a
 * message naming the field when an id is missing or the view has another type. The layout must
 * therefore hold all seven ids with matching classes.
 */
package com.xx.specialguests.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xx.specialguests.R;

public class HomePhotoView_ViewBinding implements Unbinder {
  private HomePhotoView target;

  @UiThread
  public HomePhotoView_ViewBinding(HomePhotoView target) {
    // The view itself is the source, so ids are searched inside its own inflated layout.
    this(target, target);
  }

  @UiThread
  public HomePhotoView_ViewBinding(HomePhotoView target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HorizontalRecyclerView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.starNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'starNum'", TextView.class);
    target.wxId = Utils.findRequiredViewAsType(source, R.id.wx_id, "field 'wxId'", TextView.class);
    target.star_ll = Utils.findRequiredViewAsType(source, R.id.star_ll, "field 'star_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePhotoView target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mark = null;
    target.pager = null;
    target.star = null;
    target.starNum = null;
    target.wxId = null;
    target.star_ll = null;
  }
}
