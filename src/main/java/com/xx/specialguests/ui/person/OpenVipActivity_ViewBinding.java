/*
 * Connects OpenVipActivity's seven @BindView fields to their views by id after the base class has
 * done its own binding, and sets those fields back to null on unbind.
 */
package com.xx.specialguests.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;

public class OpenVipActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpenVipActivity target;

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    // Uses the window's decor view as the root that the ids are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target, View source) {
    super(target, source);

    this.target = target;

    // A view that is missing or of the wrong type makes ButterKnife throw, and the quoted text
    // names the field in the error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.vipDate = Utils.findRequiredViewAsType(source, R.id.vip_date, "field 'vipDate'", TextView.class);
    target.keyNum = Utils.findRequiredViewAsType(source, R.id.key_num, "field 'keyNum'", TextView.class);
    target.vipRecycle = Utils.findRequiredViewAsType(source, R.id.vip_recycle, "field 'vipRecycle'", RecyclerView.class);
    target.keyRecycle = Utils.findRequiredViewAsType(source, R.id.key_recycle, "field 'keyRecycle'", RecyclerView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenVipActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.vip = null;
    target.vipDate = null;
    target.keyNum = null;
    target.vipRecycle = null;
    target.keyRecycle = null;
    target.next = null;

    // The parent's bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
