/*
 * Looks up the banner_image view in a PhotoBannerAdapter row and assigns it to the holder's banner
 * field, throwing if it is absent or not a SelfAdaptionImageView. Unbind clears the field and
 * throws if called a second time.
 */
package com.xx.specialguests.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.widget.SelfAdaptionImageView;

public class PhotoBannerAdapter$PhotoInfoHolder_ViewBinding implements Unbinder {
  private PhotoBannerAdapter.PhotoInfoHolder target;

  @UiThread
  public PhotoBannerAdapter$PhotoInfoHolder_ViewBinding(PhotoBannerAdapter.PhotoInfoHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'banner'", SelfAdaptionImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoBannerAdapter.PhotoInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
