/*
 * Lists the users the current user has unlocked, loading them from the presenter page by page into
 * an adapter that shows an empty view when the first page has none. Row taps are routed by tag.
 * The more tag calls the presenter's isCollect with photo index 0, and the wechat tag shows the
 * row's stored id directly. An item tap opens the photo viewer. The detail tag hands a copy of the
 * loaded rows to SingletionDLC and opens UnLockDetailActivity at that row. page holds the page
 * being requested and loadedPage the last page applied by dealUnlockData, and the detail screen
 * continues from loadedPage.
 */
package com.xx.specialguests.ui.person;

import android.content.Intent;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.google.gson.Gson;
import com.xx.specialguests.R;
import com.xx.specialguests.adapter.UnlockedAdapter;
import com.xx.specialguests.base.view.BaseRecyclerViewActivity;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.modle.SingletionDLC;
import com.xx.specialguests.present.person.UnlockedPresent;
import com.xx.specialguests.ui.photo.UserPhotoDetailActivity;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.ui.utils.ShareUtils;
import com.xx.specialguests.utils.ClickUtils;
import com.xx.specialguests.widget.EmptyView;
import com.xx.specialguests.widget.GetIdDialog;
import com.xx.specialguests.widget.MoreDialog;
import com.xx.specialguests.widget.ShareDialog;
import com.xx.specialguests.widget.ToastDialog;

import java.util.ArrayList;
import java.util.List;

public class UnLockedActivity extends BaseRecyclerViewActivity<UnlockedPresent> {


    UnlockedAdapter adapter;

    /**
     * Page of the latest request; set to 1 for refresh and to loadedPage plus one for load more.
     */
    private int page = 1;
    /**
     * Last page whose data went through dealUnlockData; both load more and the detail screen
     * continue from it.
     */
    private int loadedPage = 1;

    @Override
    protected int getToolbarStyle() {
        return 2;
    }

    @Override
    public String getBarTitle() {
        return "我已查看";
    }


    @Override
    public void initAdapter() {
        mContentLayout.setBackgroundColor(getResources().getColor(R.color.f3));
        EmptyView emptyView = new EmptyView(context);
        emptyView.setTitle("你还未查看任何用户");
        mContentLayout.emptyView(emptyView);
        adapter = new UnlockedAdapter(context);
        mRecyclerView.setAnimation(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<HomeUserBean, UnlockedAdapter.ViewHolder>() {
            @Override
            public void onItemClick(final int position, final HomeUserBean homeInfoModle, int tag, UnlockedAdapter.ViewHolder holder) {
                //100000：收藏，100002：微信号，100004：详情，100010：图片
                switch (tag) {
                    case OnEventConstant.HOMEMORE:
                        if (ClickUtils.isClickAllowed()) {
                            getPresenter().isCollect(homeInfoModle, position, 0);
                        }
                        break;
                    case OnEventConstant.HOMEWX:
                        if (ClickUtils.isClickAllowed()) {
                            // Uses the wechat id already on the row with an empty toast text, so
                            // there is no presenter call and copying uses the true flag.
                            dealWeChat(homeInfoModle.wechat, "");
                        }
                        break;
                    case OnEventConstant.ITEM_CLICK:
                        if (ClickUtils.isClickAllowed()) {
                            //查看大图
                            Intent photoDetail = new Intent(context, UserPhotoDetailActivity.class);
                            // The photo list is passed to the photo viewer as Gson JSON under the
                            // "user_photo_modles" key.
                            photoDetail.putExtra("user_photo_modles", new Gson().toJson(homeInfoModle.img_list));
                            startActivity(photoDetail);
                        }
                        break;
                    case OnEventConstant.UNLOCKDETAIL:
                        if (ClickUtils.isClickAllowed()) {
                            // A copy, since the detail screen's refresh clears its list.
                            SingletionDLC.getmInstance().setUnLocks(new ArrayList<>(adapter.getDataSource()));
                            Intent detail = new Intent(context, UnLockDetailActivity.class);
                            detail.putExtra("unlock_postion", position);
                            detail.putExtra("is_collect", false);
                            // The detail screen's load more continues after this page; for
                            // example, with pages 1 to 3 loaded it next asks for page 4.
                            detail.putExtra("page", loadedPage);
                            startActivity(detail);
                        }
                        break;
                }

            }
        });
        // The first load replaces the list (true), the same as a refresh.
        getPresenter().getUnlockList(page, true);
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        page = 1;
        getPresenter().getUnlockList(page, true);

    }

    @Override
    public void onLoadMore() {
        // Starts from the last applied page instead of the current page value, so with loadedPage
        // 3 the request is for page 4, and it does not replace the list (false).
        page = loadedPage;
        page++;
        getPresenter().getUnlockList(page, false);
    }

    @Override
    public void logoutTokenError() {

    }

    /**
     * Shows the id in a dialog with close and copy buttons. On copy (tag 1), a non-empty taost is
     * shown in a ToastDialog and the copy passes false, while an empty one copies with true; taost
     * must not be null.
     */
    public void dealWeChat(String wechat, final String taost) {
        GetIdDialog warnDialog = new GetIdDialog(context, "微信号：" + wechat, "关闭", "复制");
        warnDialog.setOnMoreListener(new GetIdDialog.OnCommonListener() {

            @Override
            public void listener(int tag) {
                if (tag == 1) {
                    //确定复制
                    if (!taost.isEmpty()) {
                        new ToastDialog(context, taost).showPopupWindow();
                        CommonUtils.copyContentToClipborad(context, wechat, false);
                    } else {
                        CommonUtils.copyContentToClipborad(context, wechat, true);
                    }
                }
            }
        });
        warnDialog.showPopupWindow();
    }

    /**
     * Opens the same more menu as the detail screen. Choice 0 shares the photo at imageIndex
     * through a ShareDialog, 1 shows the waiting dialog and calls userCollectStatus when
     * is_collect is 1 or userCollect otherwise, and 2 opens ComplaintActivity for the bean's uid.
     */
    public void setCollect(final HomeUserBean bean, final int position, final int imageIndex) {
        MoreDialog moreDialog = new MoreDialog(context, bean);
        moreDialog.showPopupWindow();
        moreDialog.setOnMoreListener(new MoreDialog.OnMoreListener() {

            @Override
            public void listener(int which) {
                switch (which) {
                    case 0:
                        moreDialog.dismiss();
                        //点击分享
                        ShareDialog shareDialog = new ShareDialog(context);
                        shareDialog.setOnMoreListener(new ShareDialog.OnMoreListener() {

                            @Override
                            public void listener(int shareWhich) {
                                switch (shareWhich) {
                                    case 0:
                                        ShareUtils.measureSize(UnLockedActivity.this, bean.img_list.get(imageIndex).image, bean.image, bean.name, true);
                                        break;
                                    case 1:
                                        ShareUtils.measureSize(UnLockedActivity.this, bean.img_list.get(imageIndex).image, bean.image, bean.name, false);
                                        break;
                                }
                            }
                        });
                        shareDialog.showPopupWindow();
                        break;
                    case 1:
                        moreDialog.dismiss();
                        //点击收藏
                        showWaitingDialog();
                        if (bean.is_collect == 1) {
                            getPresenter().userCollectStatus(bean.uid, position);
                        } else {
                            getPresenter().userCollect(bean.uid, position);
                        }
                        break;
                    case 2:
                        moreDialog.dismiss();
                        //点击投诉
                        Intent kefuIntent = new Intent(context, ComplaintActivity.class);
                        kefuIntent.putExtra("is_complaint", true);
                        kefuIntent.putExtra("complaint_id", bean.uid);
                        startActivity(kefuIntent);
                        break;
                }
            }
        });
    }

    public void emptyDateView() {
        // On page 1 the whole list is replaced by the empty view; on later pages only load more is
        // turned off, and dealUnlockData turns it back on when clearing.
        if (page == 1) {
            mContentLayout.showEmpty();
        } else {
            mRefreshLayout.setEnableLoadmore(false);
        }
    }

    /**
     * isClear empties the adapter, resets both counters to 1 and re-enables load more. The page is
     * then appended, with a null page adding nothing. Either way loadedPage takes the current
     * page, so a load more for page 4 sets loadedPage to 4.
     */
    public void dealUnlockData(List<HomeUserBean> arrayList, boolean isClear) {
        if (isClear) {
            adapter.clearData();
            page = 1;
            loadedPage = page;
            mRefreshLayout.setEnableLoadmore(true);
        }
        if (arrayList != null) {
            adapter.addData(arrayList);
        }
        loadedPage = page;
    }

    /**
     * 更新item的收藏状态
     */
    public void updataItemCollectData(int position) {
        // Flips is_collect on the row in the adapter's data: 1 becomes 0, and any other value
        // becomes 1.
        HomeUserBean userBean = adapter.getDataSource().get(position);
        if (userBean.is_collect == 1) {
            adapter.getDataSource().get(position).is_collect = 0;
        } else {
            adapter.getDataSource().get(position).is_collect = 1;
        }
    }

    @Override
    public UnlockedPresent newP() {
        return new UnlockedPresent();
    }
}
