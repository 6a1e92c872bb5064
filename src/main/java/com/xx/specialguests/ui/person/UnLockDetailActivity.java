/*
 * Shows a vertical list of users, either favorites or unlocked users depending on an intent flag.
 * It starts from the list held in SingletionDLC and is scrolled to the row the caller passed. Pull
 * to refresh and load more ask the presenter for pages, and public methods such as addList,
 * stopRefreshView and emptyDateView apply the results. Row taps are routed by tag to presenter
 * calls, and methods such as checkWechat, setCollect, setNoScore, setScore and the collect and
 * unlock updaters open dialogs or change single rows. collectMode fixes which list and which
 * presenter calls are used for the whole screen, and page is shared by the refresh and load more
 * paths.
 */
package com.xx.specialguests.ui.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xx.specialguests.R;
import com.xx.specialguests.adapter.MyLayoutManager;
import com.xx.specialguests.adapter.RecyclerItemCallback;
import com.xx.specialguests.adapter.UserUnLockAdapter;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.modle.SingletionDLC;
import com.xx.specialguests.modle.UserPhotoInfo;
import com.xx.specialguests.present.person.UnLockDetailPresent;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.ui.utils.ShareUtils;
import com.xx.specialguests.utils.ClickUtils;
import com.xx.specialguests.utils.ICallBack;
import com.xx.specialguests.utils.ResultDataUtil;
import com.xx.specialguests.widget.GetIdDialog;
import com.xx.specialguests.widget.MarkDialog;
import com.xx.specialguests.widget.MoreDialog;
import com.xx.specialguests.widget.NokeyDialog;
import com.xx.specialguests.widget.ShareDialog;
import com.xx.specialguests.widget.ToastDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UnLockDetailActivity extends BaseActivity<UnLockDetailPresent> implements OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    UserUnLockAdapter adapter;


    /**
     * Rows given to the adapter; replaced in initContainerView by the SingletionDLC list for the
     * current mode, then cleared on refresh and appended to by addList.
     */
    List<HomeUserBean> userBeans;
    /**
     * Page of the latest request; seeded from the caller's "page" extra (0 when missing), reset to
     * 1 on refresh and raised by one before each load more.
     */
    private int page = 1;
    private int unlockPosition = 0;

    /**
     * True for the favorites screen, false for the unlocked-users screen; it is only set from the
     * "is_collect" extra and stays fixed afterwards.
     */
    private boolean collectMode = false;

    @Override
    protected int getToolbarStyle() {
        return 2;
    }

    @Override
    public String getBarTitle() {
        return "我已查看";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_un_lock_detail;
    }

    @Override
    public UnLockDetailPresent newP() {
        return new UnLockDetailPresent();
    }

    @Override
    public void initContainerView(Bundle mBundle) {
        // The "unlock_postion" key must match the caller's spelling exactly; when the extra is
        // missing the list opens at row 0.
        unlockPosition = this.getIntent().getIntExtra("unlock_postion", 0);
        collectMode = this.getIntent().getBooleanExtra("is_collect", false);
        // Continuing from the caller's last loaded page makes the first load more ask for the page
        // after it. For example, if the caller loaded up to page 2, load more requests page 3.
        this.page = this.getIntent().getIntExtra("page", 0);
        userBeans = new ArrayList<>();
        if (collectMode) {
            //收藏
            userBeans = SingletionDLC.getmInstance().getCollects();
        } else {
            //查看
            userBeans = SingletionDLC.getmInstance().getUnLocks();
        }

        if (collectMode) {
            mHeaderView.setTitle("我的收藏");
        } else {
            mHeaderView.setTitle("我已查看");
        }

        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        //声明一个LinearLayoutManager
        MyLayoutManager linearLayoutManager = new MyLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // With no item animator, notifyItemChanged (as in dealPhotoGet) redraws a row in place
        // without a change animation.
        recyclerView.setItemAnimator(null);
        adapter = new UserUnLockAdapter(userBeans, context, getPresenter());
        recyclerView.setAdapter(adapter);
        adapter.setRecyclerItemCallback(new RecyclerItemCallback() {
            @Override
            public void onItemClick(int position, HomeUserBean bean, int imageIndex, int tag, RecyclerView.ViewHolder holder) {
                super.onItemClick(position, bean, imageIndex, tag, holder);
                //100000：收藏，100002：获取微信号
                switch (tag) {
                    case OnEventConstant.HOMEMORE:
                        // The presenter call is made only when isClickAllowed returns true.
                        if (ClickUtils.isClickAllowed()) {
                            getPresenter().isCollect(bean, position, imageIndex);
                        }
                        break;
                    // The uid is sent as a string, and the row position and holder go along so
                    // that the matching row can be updated once the id check answers.
                    case OnEventConstant.HOMEWX:
                        if (ClickUtils.isClickAllowed()) {
                            getPresenter().checkWechatId(bean.uid + "", position, holder);
                        }
                        break;
                }
            }

            @Override
            public void onItemClickPhoto(int position, HomeUserBean bean, int imageIndex, int tag, RecyclerView.ViewHolder holder) {
                super.onItemClickPhoto(position, bean, imageIndex, tag, holder);
                //100001：评分
                switch (tag) {
                    case OnEventConstant.HOMESTAR:
                        if (ClickUtils.isClickAllowed()) {
                            // Shows the waiting dialog before asking the presenter whether this
                            // photo already has a score.
                            showWaitingDialog();
                            getPresenter().isScore(bean, imageIndex, position, holder);
                        }
                        break;
                }
            }
        });
        // Opens the list at the row index given by the caller instead of at the top.
        recyclerView.scrollToPosition(unlockPosition);
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The rows are cleared and the adapter notified before the request, so the old rows vanish
        // at once. page goes back to 1, and load more is enabled again because emptyDateView may
        // have turned it off.
        userBeans.clear();
        page = 1;
        mRefreshLayout.setEnableLoadmore(true);
        adapter.notifyDataSetChanged();
        if (collectMode) {
            getPresenter().getCollectList(page);
        } else {
            getPresenter().getUnlockList(page);
        }
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request, so after page 2 the next call asks for page 3 of the
        // list for the current mode.
        page++;
        if (collectMode) {
            getPresenter().getCollectList(page);
        } else {
            getPresenter().getUnlockList(page);
        }
    }

    @Override
    public void logoutTokenError() {

    }

    /**
     * Tag 1 is the "复制" button. A non-empty taost shows a ToastDialog and copies with false;
     * an empty one copies with true. taost must not be null.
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
     * Reads the result code from the response body. S_OK means the data is the wechat id, which is
     * shown with an empty toast text, so copying uses the true flag. Codes 1002 and 1003 both ask
     * the presenter for the id with the same uid, position and holder. Any other code shows the
     * data text as a toast, and a body that fails to parse ends in showError.
     */
    public void checkWechat(String body, String uid, int position, RecyclerView.ViewHolder holder) {
        try {
            if (ResultDataUtil.getResultCode(body) == ErrorCode.S_OK) {
                //成功
                dealWeChat(ResultDataUtil.getResultData(body), "");
            } else if (ResultDataUtil.getResultCode(body) == 1002) {
                //解锁
                getPresenter().getWechatId(uid + "", position, holder);
            } else if (ResultDataUtil.getResultCode(body) == 1003) {
                //获取
                getPresenter().getWechatId(uid + "", position, holder);
            } else {
                Toast(ResultDataUtil.getResultData(body));
            }
        } catch (JSONException e) {
            // A body that cannot be parsed is shown as a parse error.
            showError(new NetError(e, NetError.ParseError));
        }
    }

    /**
     * Replaces the bean's photo list and redraws only that row; position must be the bean's row in
     * the adapter.
     */
    public void dealPhotoGet(final HomeUserBean bean, List<UserPhotoInfo> lists, int position) {
        bean.img_list = lists;
        adapter.notifyItemChanged(position);

    }

    /**
     * Opens the more menu for a row, and each choice dismisses the menu first. Choice 0 opens a
     * share dialog whose two options call ShareUtils.measureSize with the photo at imageIndex,
     * differing only in the last flag, so img_list must have an entry at imageIndex. Choice 1
     * shows the waiting dialog and asks for userCollectStatus when is_collect is 1, or userCollect
     * otherwise. Choice 2 opens ComplaintActivity for the bean's uid.
     */
    public void setCollect(final HomeUserBean bean, final int position, final int imageIndex) {
        MoreDialog moreDialog = new MoreDialog(context, bean);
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
                                        ShareUtils.measureSize(context, bean.img_list.get(imageIndex).image, bean.image, bean.name, true);
                                        break;
                                    case 1:
                                        ShareUtils.measureSize(context, bean.img_list.get(imageIndex).image, bean.image, bean.name, false);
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
        moreDialog.showPopupWindow();
    }

    /**
     * 开通会员，让看大头
     */
    public void NoKey(String msg) {
        NokeyDialog nokeyDialog = new NokeyDialog(context);
        nokeyDialog.initData(msg);

        nokeyDialog.setOnMoreListener(new NokeyDialog.OnMoreListener() {

            @Override
            public void listener(int position) {
                // Choice 0 opens OpenVipActivity, and choice 1 shows the waiting dialog and asks
                // the presenter for the share view with argument 1; other values do nothing.
                switch (position) {
                    case 0:
                        //开通会员
                        Intent intentVip = new Intent(context, OpenVipActivity.class);
                        startActivity(intentVip);
                        break;
                    case 1:
                        showWaitingDialog();
                        getPresenter().getShareView(1);
                        break;
                }

            }
        });
        nokeyDialog.showPopupWindow();
    }

    /**
     * 设置分享的大图
     */
    public void setShareImage(String image) {
        // Glide loads the URL as a bitmap, tied to this activity's lifecycle, and once it is ready
        // the bitmap is shared to the WeChat timeline. Only an ERR_OK share result shows the
        // waiting dialog and calls ShareGetKey, and any other result is ignored.
        Glide.with(this)
                .asBitmap()
                .load(image)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ShareUtils.shareImageToTimeline(UnLockDetailActivity.this, resource, new ICallBack() {
                            @Override
                            public void Call(BaseResp resp) {
                                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                                    switch (resp.errCode) {
                                        case BaseResp.ErrCode.ERR_OK:
                                            //分享成功
                                            showWaitingDialog();
                                            getPresenter().ShareGetKey();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Writes the score into the row's photo view; holder must be a UserUnLockAdapter.ViewHolder,
     * or the cast throws ClassCastException.
     */
    public void setScore(RecyclerView.ViewHolder holder, String score, int position, int imageIndex) {
        ((UserUnLockAdapter.ViewHolder) holder).photoView.setScore(score);
    }

    /**
     * imageIndex indexes bean.img_list, and position is the row. The score is sent as a string,
     * for example 4.5 becomes "4.5".
     */
    public void setNoScore(final HomeUserBean bean, final int imageIndex, final int position, final RecyclerView.ViewHolder holder) {
        MarkDialog markDialog = new MarkDialog(context, bean, imageIndex);
        markDialog.setOnMoreListener(new MarkDialog.OnMarkListener() {
            @Override
            public void listener(float score) {
                getPresenter().setUseScore(bean.img_list.get(imageIndex).img_id + "", bean.uid + "", score + "", holder, position, imageIndex);
            }
        });
        markDialog.showPopupWindow();
    }

    /**
     * Appends a page of users and redraws the whole list; a null page is ignored, and an empty
     * page adds nothing but still triggers the redraw.
     */
    public void addList(List<HomeUserBean> arrayList) {
        if (arrayList == null) {
            return;
        }
        userBeans.addAll(arrayList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends both the load more and refresh animations, whichever is running; the null check covers
     * calls that arrive after the view binding's unbind has set the field to null.
     */
    public void stopRefreshView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefresh();
        }
    }

    public void emptyDateView() {
        // Stops further load more until the next onRefresh turns it back on.
        mRefreshLayout.setEnableLoadmore(false);
    }

    /**
     * 更新item的收藏状态
     */
    public void updataItemCollectData(int position) {
        // Flips is_collect on the row's bean returned by adapter.getUserbeans(): 1 becomes 0, and
        // any other value becomes 1.
        if (adapter.getUserbeans().get(position).is_collect == 1) {
            adapter.getUserbeans().get(position).is_collect = 0;
        } else {
            adapter.getUserbeans().get(position).is_collect = 1;
        }
    }

    /**
     * 更新item可以微信状态
     */
    public void upDatewxIcon(int position, RecyclerView.ViewHolder holder) {
        // Marks the row as unlocked in the data and switches the wechat icon on the given holder
        // directly. The holder must still show this row and must be a
        // UserUnLockAdapter.ViewHolder.
        adapter.getUserbeans().get(position).is_unlock = 1;
        ((UserUnLockAdapter.ViewHolder) holder).photoView.updateWxView(1);
    }

    /**
     * 显示吐司
     */
    public void shareGetKey(String msg) {
        new ToastDialog(context, msg).showPopupWindow();
    }
}
