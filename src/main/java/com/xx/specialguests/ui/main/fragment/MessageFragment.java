/*
 * Shows the system notice list with paging, deletion by long press and read marking for opened
 * notices. initAdapter sets up the header, adapter and empty view and starts an automatic refresh;
 * onRefresh clears the rows and asks for page 1. Results come back through dealMessageData,
 * emptyDateView and deleteMessageData. Event bus messages drive two more flows: a no-read update
 * refreshes the list now if the page is visible, or at the next visible hint, and a set-read
 * success marks the notice that was opened from a type 2 tap.
 */
package com.xx.specialguests.ui.main.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.CommonEvent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xx.specialguests.adapter.MessageListAdapter;
import com.xx.specialguests.base.view.BaseReclerViewFragment;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.modle.MessageBean;
import com.xx.specialguests.present.main.MessageFragmentPresent;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.widget.DeteleDialog;
import com.xx.specialguests.widget.EmptyView;

import java.util.List;

public class MessageFragment extends BaseReclerViewFragment<MessageFragmentPresent> {
    /**
     * Set when a no-read update arrives, then cleared and turned into a refresh once the fragment
     * is visible, so several updates while hidden lead to one refresh.
     */
    private Boolean pendingRefresh = false;
    MessageListAdapter adapter;
    /**
     * Page last requested; emptyDateView uses it to tell an empty first page from the end of the
     * list.
     */
    int page = 1;

    /**
     * Row opened from a type 2 message, or -1 when none is waiting. Event 1039 looks the opened
     * message up again, marks that row and resets this.
     */
    int pendingPosition = -1;
    MessageBean pendingMessage;

    @Override
    public MessageFragmentPresent newP() {
        return new MessageFragmentPresent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void initAdapter() {
        otherheader.setVisibility(View.VISIBLE);
        otherheader.setTitle("通知");
        otherheader.getTextTitle().setTextColor(Color.parseColor("#000000"));
        adapter = new MessageListAdapter(context);
        mRecyclerView.setAdapter(adapter);

        EmptyView emptyView = new EmptyView(context);
        emptyView.setTitle("你还未收到任何通知");


        mContentLayout.emptyView(emptyView);
        mRefreshLayout.autoRefresh();
        adapter.setRecyclerItemCallback(new MessageListAdapter.RecyclerItemCallback() {
            @Override
            public void onItemClick(int position, MessageBean model, int tag, RecyclerView.ViewHolder holder) {
                // Only type 2 notices react to a tap: the row and its bean are kept for the
                // set-read event, and the notice's new_id is opened through the web router.
                if (model.type == 2) {
                    pendingPosition = position;
                    pendingMessage = model;
                    CommonUtils.jumpRouterWEB(model.new_id, context);
                }

            }

            @Override
            public void onItemLongClick(int position, MessageBean model, int tag, RecyclerView.ViewHolder holder) {
                // A long press asks for confirmation. Choice 1 deletes by new_id and passes the
                // tapped position along; deleteMessageData removes a row by such a position.
                DeteleDialog deteleDialog = new DeteleDialog(context, "确定删除该条信息吗", "确定");
                deteleDialog.setOnMoreListener(new DeteleDialog.OnCommonListener() {
                    @Override
                    public void listener(int type) {
                        if (type == 1) {
                            showWaitingDialog();
                            getP().deteleMessage(model.new_id, position);
                        }
                    }
                });
                deteleDialog.showPopupWindow();
            }
        });

    }

    public void dealMessageData(List<MessageBean> data) {

        adapter.addData(data);
        mContentLayout.showContent();
    }

    /**
     * An empty page 1 shows the empty view; an empty later page only stops load-more, which
     * onRefresh turns back on.
     */
    public void emptyDateView() {
        if (page == 1) {
            mContentLayout.showEmpty();
        } else {
            mRefreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        page++;
        getP().getSystemMessage(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clears the rows and turns load-more back on before asking for page 1.
        page = 1;
        adapter.clearData();
        mRefreshLayout.setEnableLoadmore(true);
        getP().getSystemMessage(page);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && pendingRefresh) {
            pendingRefresh = false;
            mRefreshLayout.autoRefresh();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onMessageEvent(CommonEvent event) {
        super.onMessageEvent(event);

        if (event.getTag() == EventTag.TAG_GET_NO_READ_UPDATA) {
            pendingRefresh = true;
            // If the page is visible the refresh runs now; otherwise pendingRefresh stays true
            // until setUserVisibleHint reports the page visible.
            if (getUserVisibleHint() && pendingRefresh) {
                pendingRefresh = false;
                mRefreshLayout.autoRefresh();
            }
        }
        if (event.getTag() == EventTag.TAG_SUCCESS_SETREAD) {
            // Ignored when no message was opened or its row is gone. A refresh or a deletion may
            // have moved the row, so it is found again; it is used for one update and then cleared.
            pendingPosition = adapter.getDataSource().indexOf(pendingMessage);
            if (pendingPosition == -1) {
                return;
            }
            if (adapter.getDataSource().get(pendingPosition) == null) {
                return;
            }
            adapter.getDataSource().get(pendingPosition).status = 1;
            adapter.notifyItemChanged(pendingPosition);
            pendingPosition = -1;
            pendingMessage = null;
        }
    }

    /**
     * Shows the result text and removes the row at the position captured at the long press.
     */
    public void deleteMessageData(int position, String result) {
        Toast(result);
        adapter.removeElement(position);
    }


}
