/*
 * List fragment base that lays out activity_recyclerview. initData sets a vertical
 * LinearLayoutManager and registers this fragment as the SmartRefreshLayout's pull-to-refresh and
 * load-more listener. It then calls initAdapter, so subclasses can attach their adapter knowing
 * the layout manager already exists. onRefresh and onLoadmore have empty bodies, so subclasses
 * override them to fetch data. Both showError and stopRresh end both spinners.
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
import com.xx.specialguests.widget.HeaderView;

public abstract class BaseReclerViewFragment<P extends IPresent> extends BaseFragment<P> implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.contentLayout)
    public XStateController mContentLayout;
    @BindView(R.id.otherheader)
    protected HeaderView otherheader;
    protected LinearLayoutManager layoutManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, adapter changes are applied without animation.
        mRecyclerView.setItemAnimator(null);

        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        initAdapter();
    }

    public abstract void initAdapter();

    /**
     * Ends both the refresh and load-more spinners on a network error, so a failed request does
     * not leave an indicator running. The null check covers calls made after unbind has cleared
     * the field.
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
     * Same spinner reset as showError, without the error display. It is safe to call when no
     * refresh is in progress.
     */
    public void stopRresh() {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }



}
