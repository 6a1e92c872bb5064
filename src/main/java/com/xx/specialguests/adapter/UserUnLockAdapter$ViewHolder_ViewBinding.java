/*
 * Connects UserUnLockAdapter.ViewHolder to an item_user_unlock row by id. The ButterKnife.bind
 * call in the holder constructor creates it, and unbind can release the views a single time.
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
import com.xx.specialguests.widget.HomePhotoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the holder's four fields. A missing id or a wrong view type fails, naming the field.
 */
public class UserUnLockAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserUnLockAdapter.ViewHolder target;

  @UiThread
  public UserUnLockAdapter$ViewHolder_ViewBinding(UserUnLockAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    // photo_view must be a HomePhotoView, the card that UserUnLockAdapter hands the bean,
    // presenter and callback to.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", HomePhotoView.class);
  }

  /**
   * Clears the four fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserUnLockAdapter.ViewHolder target = this.target;
    // A second call fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.userName = null;
    target.more = null;
    target.photoView = null;
  }
}
