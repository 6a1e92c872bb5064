/*
 * Connects a NoLoginAdapter.ViewHolder to its row. The constructor finds each required child of
 * the source view by id, casts it to the field's type and assigns it straight to the holder's
 * fields, and unbind later clears those fields. ButterKnife.bind in the holder's constructor
 * creates this binding, so ids or field types changed in one place must be changed in the other.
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

public class NoLoginAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoLoginAdapter.ViewHolder target;

  @UiThread
  public NoLoginAdapter$ViewHolder_ViewBinding(NoLoginAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the quoted field name
    // appears in that error message.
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
    NoLoginAdapter.ViewHolder target = this.target;
    // Unbind works only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
