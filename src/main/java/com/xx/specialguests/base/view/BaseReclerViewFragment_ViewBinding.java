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
 * Assigns the four list views of BaseReclerViewFragment from the fragment's root view and nulls
 * them on unbind. Utils fails fast if any id is absent or has the wrong type. There is no
 * decor-view constructor, so the caller always supplies the root view to search.
 */
public class BaseReclerViewFragment_ViewBinding implements Unbinder {
  private BaseReclerViewFragment target;

  @UiThread
  public BaseReclerViewFragment_ViewBinding(BaseReclerViewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XStateController.class);
    target.otherheader = Utils.findRequiredViewAsType(source, R.id.otherheader, "field 'otherheader'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseReclerViewFragment target = this.target;
    // A repeated unbind throws because target is already null. This keeps the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mContentLayout = null;
    target.otherheader = null;
  }
}
