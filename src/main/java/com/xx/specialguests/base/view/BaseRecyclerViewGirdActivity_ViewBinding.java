/*
 * Looks up the grid activity's three views by id from a source view and fails if any is missing or
 * of the wrong type, then sets them back to null on unbind. The one-argument constructor uses the
 * activity window's decor view as the source. The superclass binds its own views first and is
 * unbound last.
 */
package com.xx.specialguests.base.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xx.specialguests.R;

public class BaseRecyclerViewGirdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseRecyclerViewGirdActivity target;

  @UiThread
  public BaseRecyclerViewGirdActivity_ViewBinding(BaseRecyclerViewGirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRecyclerViewGirdActivity_ViewBinding(BaseRecyclerViewGirdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XStateController.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerViewGirdActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mContentLayout = null;

    super.unbind();
  }
}
