/*
 * Fills BaseActivity's five shell view fields from a root view and clears them on unbind.
 * ButterKnife's Utils throws if any id is missing or has the wrong type. The one-argument
 * constructor searches the whole decor view. unbind drops the target reference so the activity is
 * no longer held after unbinding.
 */
package com.xx.specialguests.base.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.widget.HeaderView;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", HeaderView.class);
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearlayout'", LinearLayout.class);
    target.mBaseContentLayout = Utils.findRequiredViewAsType(source, R.id.base_content_layout, "field 'mBaseContentLayout'", LinearLayout.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
    target.mBaseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'mBaseTitleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws because the first one set target to null. Every field is cleared
    // once, and only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mLinearlayout = null;
    target.mBaseContentLayout = null;
    target.mActivityMain = null;
    target.mBaseTitleLayout = null;
  }
}
