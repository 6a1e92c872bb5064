/*
 * Connects UserAdapter.ViewHolder's nine fields, covering avatar, name, more button, photo, eye
 * icon, place, birthday, mood and page count, to the views of an item_user row. ButterKnife.bind
 * in the holder constructor creates it with the holder and the row view. unbind releases the views
 * exactly once.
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
import com.xx.specialguests.widget.MyImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserAdapter.ViewHolder target;

  @UiThread
  public UserAdapter$ViewHolder_ViewBinding(UserAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another class, and the quoted
    // field name is put into the message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", MyImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'img'", ImageView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark1, "field 'mark'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager1, "field 'pager'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAdapter.ViewHolder target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means the fields are cleared only once.
    this.target = null;

    target.headerView = null;
    target.userName = null;
    target.more = null;
    target.photo = null;
    target.img = null;
    target.place = null;
    target.birthday = null;
    target.mark = null;
    target.pager = null;
  }
}
