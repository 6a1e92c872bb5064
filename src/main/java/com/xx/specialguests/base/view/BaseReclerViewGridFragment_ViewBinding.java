package com.xx.specialguests.base.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xx.specialguests.R;
import com.xx.specialguests.widget.HeaderView;

/**
 * Assigns the grid fragment's four views from the root view it is given and nulls them on unbind.
 * Utils throws at bind time if recycler_view, refresh_layout, contentLayout or headerView is
 * missing or has the wrong type. The caller always supplies the root view to search.
 */
public class BaseReclerViewGridFragment_ViewBinding implements Unbinder {
  private BaseReclerViewGridFragment target;

  @UiThread
  public BaseReclerViewGridFragment_ViewBinding(BaseReclerViewGridFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XStateController.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseReclerViewGridFragment target = this.target;
    // Unbinding twice throws, since the first call set target to null. After that, the fragment's
    // view fields are all null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mContentLayout = null;
    target.headerView = null;
  }
}
