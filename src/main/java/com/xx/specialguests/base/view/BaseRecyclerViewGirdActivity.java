/*
 * Base screen for a pull-to-refresh, load-more list shown as a two-column grid, which subclasses
 * fill by supplying the adapter and the loading logic. initContainerView sets up the grid and
 * registers the activity as both the refresh and the load-more listener, then calls the subclass's
 * initAdapter. The library callbacks are forwarded to the interface's onRefresh and onLoadMore. An
 * event-bus message for a stored or deleted photo triggers an automatic refresh, and both a
 * network error and stopRefresh end any running refresh and load-more indicators.
 */
package com.xx.specialguests.base.view;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xstatecontroller.XStateController;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xx.specialguests.R;
import com.xx.specialguests.config.EventTag;

public abstract class BaseRecyclerViewGirdActivity<P extends IPresent> extends BaseActivity<P>
    implements OnRefreshListener, OnLoadmoreListener, BaseRefreshRecyclerView<P> {
  @BindView(R.id.recycler_view) public RecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout) public SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.contentLayout) public XStateController mContentLayout;

  /**
   * Typed as LinearLayoutManager but holds a GridLayoutManager, which is a subclass, so grid and
   * linear screens can share the same field type.
   */
  protected LinearLayoutManager layoutManager;

  @Override public int getContainerLayoutId() {
    return R.layout.activity_recyclerview;
  }

  @Override public boolean useEventBus() {
    return true;
  }

  @Override public void initContainerView(Bundle savedInstanceState) {
    // Two spans, so each row of the list shows two items.
    layoutManager = new GridLayoutManager(context, 2);
    mRecyclerView.setLayoutManager(layoutManager);
    // With no item animator, rows rebound after a refresh change in place without change
    // animations.
    mRecyclerView.setItemAnimator(null);
    mRefreshLayout.setOnLoadmoreListener(this);
    mRefreshLayout.setOnRefreshListener(this);
    // Called last, so the subclass's adapter code already finds the layout manager and listeners
    // in place.
    initAdapter();
  }

  @Override public void onLoadmore(RefreshLayout refreshLayout) {
    onLoadMore();
  }

  @Override public void onRefresh(RefreshLayout refreshLayout) {
    onRefresh();
  }

  @Override public void onMessageEvent(CommonEvent event) {
    super.onMessageEvent(event);
    // Only a stored or deleted photo starts a refresh; other events only reach the base handler.
    if (event.getTag() == EventTag.TAG_PUTPHOTO_SUCCESS || event.getTag() == EventTag.TAG_SUCCESS_DETELE_PHOTO) {
      mRefreshLayout.autoRefresh();
    }
  }

  @Override
  public void showError(NetError error) {
    super.showError(error);
    // The views are set to null on unbind, so a late error after the screen is gone skips the
    // layout instead of failing.
    if (mRefreshLayout != null) {
      mRefreshLayout.finishLoadmore();
      mRefreshLayout.finishRefresh();
    }
  }

  @Override public void stopRefresh() {
    if (mRefreshLayout != null) {
      mRefreshLayout.finishLoadmore();
      mRefreshLayout.finishRefresh();
    }
  }
}
