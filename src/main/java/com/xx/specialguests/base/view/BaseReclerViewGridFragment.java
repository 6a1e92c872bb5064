/*
 * Grid variant of the list fragment base, laid out from activity_recyclerview_pad. initData sets a
 * two-column GridLayoutManager and registers this fragment for both pull-to-refresh and load-more.
 * It then calls initAdapter, so subclasses can attach their adapter knowing the layout manager
 * already exists. The refresh and load-more callbacks have empty bodies for subclasses to fill.
 * stopRefreshView and showError both close the two spinners.
 */
package com.xx.specialguests.base.view;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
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

public abstract class BaseReclerViewGridFragment<P extends IPresent> extends BaseFragment<P> implements OnLoadmoreListener, OnRefreshListener {


    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.contentLayout)
    public XStateController mContentLayout;
    @BindView(R.id.headerView)
    public HeaderView headerView;
    protected GridLayoutManager gridLayoutManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        // 2 is the span count, so items are placed two per row.
        gridLayoutManager = new GridLayoutManager(context,2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // With no item animator, adapter changes are applied without animation.
        mRecyclerView.setItemAnimator(null);

        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        initAdapter();
    }

    public abstract void initAdapter();

    /**
     * Closes both spinners so that a failed request does not leave an indicator running. The null
     * check covers calls made after unbind has cleared mRefreshLayout.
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
     * Same spinner reset as showError, without the error display. It does nothing once the views
     * are unbound.
     */
    public void stopRefreshView() {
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
        return R.layout.activity_recyclerview_pad;
    }


}
