/*
 * Looks up each required child view of a VIP list item by id, casts it to the declared widget type
 * and stores it in the matching ViewHolder field, and unbind later sets those fields back to null.
 * The constructor must run before the holder's fields are read, and unbind may run only once per
 * binding, because a second call finds the target already cleared and throws.
 */
package com.xx.specialguests.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xx.specialguests.R;

public class VipAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which also marks the bindings as gone.
     */
    private VipAdapter.ViewHolder target;

    @UiThread
    public VipAdapter$ViewHolder_ViewBinding(VipAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the item layout or names a
        // different widget type, and the quoted field name appears in that error, so a layout edit
        // that drops any of these ids breaks holder creation.
        target.tuijian = Utils.findRequiredViewAsType(source, R.id.tuijian, "field 'tuijian'", ImageView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
        target.linerlayout1 = Utils.findRequiredViewAsType(source, R.id.linerlayout1, "field 'linerlayout1'", LinearLayout.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
        target.linerlayout2 = Utils.findRequiredViewAsType(source, R.id.linerlayout2, "field 'linerlayout2'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
        target.viewBg = Utils.findRequiredViewAsType(source, R.id.ViewBg, "field 'viewBg'", RelativeLayout.class);
        target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        // Dropping the view references lets the item views be released even while the holder
        // object is still referenced.
        target.tuijian = null;
        target.type = null;
        target.imgVip = null;
        target.linerlayout1 = null;
        target.money = null;
        target.mark = null;
        target.linerlayout2 = null;
        target.title = null;
        target.detail = null;
        target.viewBg = null;
        target.select = null;
    }
}
