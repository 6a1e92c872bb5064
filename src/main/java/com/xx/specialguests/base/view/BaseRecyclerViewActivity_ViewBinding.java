/*
 * Extends the BaseActivity binding. The superclass constructor binds the shell views, then this
 * class binds the three list views from the same root. unbind clears its own fields first and then
 * calls super.unbind. Each layer keeps its own target, so each one rejects a repeated unbind on
 * its own.
 */
package com.xx.specialguests.base.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xx.specialguests.R;

public class BaseRecyclerViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseRecyclerViewActivity target;

  @UiThread
  public BaseRecyclerViewActivity_ViewBinding(BaseRecyclerViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRecyclerViewActivity_ViewBinding(BaseRecyclerViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XStateController.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call throws here, before super.unbind runs, so the shell fields are not touched
    // again.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mContentLayout = null;

    super.unbind();
  }
}
