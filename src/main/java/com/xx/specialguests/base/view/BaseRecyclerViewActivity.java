/*
 * Activity base for refreshable lists, built on BaseActivity's flow. getContainerLayoutId supplies
 * activity_recyclerview, which is inflated into the shell. initContainerView, run by initData
 * after the header, sets a vertical LinearLayoutManager, registers this activity for refresh and
 * load-more, and calls initAdapter. SmartRefreshLayout callbacks are turned into the no-argument
 * onRefresh and onLoadMore, so subclasses page data without handling the RefreshLayout.
 */
package com.xx.specialguests.base.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xstatecontroller.XStateController;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xx.specialguests.R;

/**
 * 通用recyclerview基类
 */

public abstract class BaseRecyclerViewActivity<P extends IPresent> extends BaseActivity<P> implements OnRefreshListener, OnLoadmoreListener, BaseRefreshRecyclerView<P> {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.contentLayout)
    public XStateController mContentLayout;
    protected LinearLayoutManager linearLayoutManager;

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(BaseRecyclerViewActivity.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        initAdapter();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        onLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Runs the inherited error handling, then closes both spinners so a failed load does not leave
     * one running.
     */
    @Override
    public void showError(NetError error) {
        super.showError(error);
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefresh();
        }

    }

    /**
     * Closes both the refresh and load-more spinners together. The null check keeps this harmless
     * after unbind.
     */
    @Override
    public void stopRefresh() {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_recyclerview;
    }
}
