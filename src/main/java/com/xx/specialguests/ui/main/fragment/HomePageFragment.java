/*
 * Shows the home feed of users in a paged list and turns row taps and header buttons into
 * presenter calls, dialogs and screen changes. initData sets the gender filter from the cached
 * login, wires the list, header and row callbacks, and asks the presenter for page 1. Refresh,
 * load-more and the header filter ask again with the cached longitude and latitude. Public methods
 * such as addList, checkWechat, setCollect and NoKey take results back and update adapter rows or
 * open the next dialog. The counters page and loadedPage are shared between the request side and
 * addList, so a page only counts as loaded once its data has arrived.
 */
package com.xx.specialguests.ui.main.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xx.specialguests.R;
import com.xx.specialguests.adapter.RecyclerItemCallback;
import com.xx.specialguests.adapter.UserAdapter;
import com.xx.specialguests.base.view.BaseFragment;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.modle.UserPhotoInfo;
import com.xx.specialguests.present.main.HomePagePresent;
import com.xx.specialguests.ui.person.OpenVipActivity;
import com.xx.specialguests.ui.photo.PhotoActivity;
import com.xx.specialguests.ui.photo.UserPhotoDetailActivity;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.ui.utils.GlideEngine;
import com.xx.specialguests.ui.utils.ShareUtils;
import com.xx.specialguests.utils.ClickUtils;
import com.xx.specialguests.utils.ICallBack;
import com.xx.specialguests.utils.ResultDataUtil;
import com.xx.specialguests.widget.CommonDialog;
import com.xx.specialguests.widget.GetIdDialog;
import com.xx.specialguests.widget.HeaderView;
import com.xx.specialguests.widget.MarkDialog;
import com.xx.specialguests.widget.MoreDialog;
import com.xx.specialguests.widget.NokeyDialog;
import com.xx.specialguests.widget.ToastDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HomePageFragment extends BaseFragment<HomePagePresent> implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_header)
    HeaderView mainHeader;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Filter sent as the first argument of every getUserList call, either 0 or 1; initData sets it
     * from the login's sex and the header filter dialog changes it.
     */
    private int userType = 0;
    /**
     * page is the page being requested and loadedPage the last page whose data reached addList.
     * Load-more always counts on from loadedPage, so if a request for page 3 never reaches
     * addList, loadedPage stays 2 and the next load-more asks for page 3 again.
     */
    private int page = 1;
    private int loadedPage = 1;
    UserAdapter adapter;

    List<HomeUserBean> userList;


    @Override
    public HomePagePresent newP() {
        return new HomePagePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userList = new ArrayList<>();

        // A logged-in user with sex 1 gets userType 0; any other sex, or no cached login at all,
        // gets userType 1.
        if (UserCache.getInstance().getLoginUserInfo() != null && UserCache.getInstance().getLoginUserInfo().sex == 1) {
            userType = 0;
        } else {
            userType = 1;
        }
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        // Item animations are off, so the notifyItemChanged calls below redraw a row without a
        // change animation.
        recyclerView.setItemAnimator(null);

        adapter = new UserAdapter(userList, getContext());
        recyclerView.setAdapter(adapter);
        mainHeader.setTitle(getString(R.string.app_name));
        mainHeader.setLeftImage(R.mipmap.search);
        mainHeader.setRightImage(R.mipmap.homeadd);
        mainHeader.getTextTitle().setTextColor(getResources().getColor(R.color.black));


        adapter.setRecyclerItemCallback(new RecyclerItemCallback() {
            @Override
            public void onItemClick(int position, HomeUserBean model, int imageIndex, int tag, RecyclerView.ViewHolder holder) {
                super.onItemClick(position, model, imageIndex, tag, holder);
                // Tags come from UserAdapter; tags not listed here are ignored.
                switch (tag) {
                    // Row menu: the presenter gets the model, the row position and the tapped
                    // photo index; setCollect takes these same three values in that order.
                    case OnEventConstant.HOMEMORE:
                        if (ClickUtils.isClickAllowed()) {
                            showWaitingDialog();
                            getP().isCollect(model, position, imageIndex);
                        }

                        break;
                    // Opens the photo detail screen with the user's whole img_list serialized to
                    // JSON by Gson under the key user_photo_modles; the tapped photo index is not
                    // sent.
                    case OnEventConstant.ITEM_CLICK:
                        if (ClickUtils.isClickAllowed()) {
                            Intent intent = new Intent(context, UserPhotoDetailActivity.class);
                            intent.putExtra("user_photo_modles", new Gson().toJson(model.img_list));
                            startActivity(intent);
                        }

                        break;
                    // Sends the user id as a string together with the row position and view
                    // holder; checkWechat takes the same position and holder for its follow-up
                    // steps.
                    case OnEventConstant.HOMEWX:
                        if (ClickUtils.isClickAllowed()) {
                            showWaitingDialog();
                            getP().checkWechatId("" + model.uid, position, holder);
                        }

                        break;
                }
            }
        });


        mainHeader.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isClickAllowed()) {
                    // Filter choice: type 0 selects userType 0 and any other type selects 1. Both
                    // restart from page 1 with isFresh true, so addList clears the current rows
                    // before adding the new ones.
                    CommonDialog popupWindow = new CommonDialog(context, "只看小姐姐", "只看小哥哥");
                    popupWindow.setOnMoreListener(new CommonDialog.OnCommonListener() {
                        @Override
                        public void listener(int type) {
                            if (type == 0) {
                                userType = 0;
                                page = 1;
                                getP().getUserList(userType, UserCache.getInstance().getLon(), UserCache.getInstance().getLat(), page, true);
                            } else {
                                userType = 1;
                                page = 1;
                                getP().getUserList(userType, UserCache.getInstance().getLon(), UserCache.getInstance().getLat(), page, true);
                            }
                        }
                    });
                    popupWindow.showPopupWindow();
                }

            }
        });
        // First load: page is 1 and isFresh is false, so addList only appends to the still empty
        // list and sets loadedPage to 1.
        getP().getUserList(userType, UserCache.getInstance().getLon(), UserCache.getInstance().getLat(), page, false);


        // The right header button picks one gallery image with the camera hidden, crops it to a
        // 398:439 ratio in portrait, compresses it and hands the result to PhotoActivity.
        mainHeader.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入相册
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(false)// 是否显示拍照按钮
                        .isSingleDirectReturn(true)
                        .isZoomAnim(true)
                        .enableCrop(true)// 是否裁剪
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置竖屏显示
                        .compress(true)// 是否压缩
                        .withAspectRatio(398, 439)// 裁剪比例
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {//结果回调
                                // An empty result opens nothing. The chosen LocalMedia goes into a
                                // Bundle under the key photo, and that Bundle goes into the intent
                                // under the same key, so the receiver reads the Bundle first and
                                // then the parcelable inside it.
                                if (result.size() > 0) {
                                    Intent intent = new Intent(context, PhotoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("photo", result.get(0));
                                    intent.putExtra("photo", bundle);
                                    startActivity(intent);
                                }

                            }

                            @Override
                            public void onCancel() {//取消

                            }
                        });

            }
        });

    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Counts on from loadedPage, not from page, so a page number that was requested but never
        // delivered is requested again. For example, loadedPage 2 gives a request for page 3.
        page = loadedPage;
        page++;
        getP().getUserList(userType, UserCache.getInstance().getLon(), UserCache.getInstance().getLat(), page, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh asks for page 1 with isFresh true; loadedPage is only reset to 1 once
        // the reply reaches addList.
        page = 1;
        getP().getUserList(userType, UserCache.getInstance().getLon(), UserCache.getInstance().getLat(), page, true);
    }

    /**
     * Appends one page of users. With isFresh true it first empties the list, resets both counters
     * to 1, redraws, scrolls to the top and turns load-more back on after emptyDateView may have
     * turned it off.
     */
    public void addList(List<HomeUserBean> modellist, boolean isFresh) {
        if (isFresh) {
            userList.clear();
            loadedPage = page = 1;
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            mRefreshLayout.setEnableLoadmore(true);
        }
        // Marks the requested page as loaded: 1 after a fresh load, or the page onLoadmore asked
        // for after a load-more.
        loadedPage = page;
        userList.addAll(modellist);
        adapter.notifyDataSetChanged();

    }

    /**
     * Ends both the refresh and the load-more spinner. The null check covers the time after the
     * view binding's unbind has set the field to null.
     */
    public void stopRefreshView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Overridden with an empty body, so the showWaitingDialog calls in this class and in
     * MoreActionListener show nothing.
     */
    @Override
    public void showWaitingDialog() {
    }

    /**
     * Stops further load-more requests and keeps the rows already shown; addList turns load-more
     * back on after the next fresh load.
     */
    public void emptyDateView() {
        mRefreshLayout.setEnableLoadmore(false);
    }


    /**
     * Opens the more menu for one user; MoreActionListener handles its share, collect and
     * complaint choices.
     */
    public void setCollect(HomeUserBean model, int position, int imageIndex) {
        MoreDialog moreDialog = new MoreDialog(context, model);
        moreDialog.showPopupWindow();
        // The argument order changes here: imageIndex becomes the listener's index (the photo to
        // share) and position stays the row sent with collect requests.
        moreDialog.setOnMoreListener(new MoreActionListener(this, moreDialog, model, imageIndex, position));
    }

    /**
     * Flips the collect flag of the row at position: 1 becomes 0, and 0 or any other value becomes
     * 1. Only the bean changes; no adapter notify is made here.
     */
    public void updataItemCollectData(int position) {
        if (adapter.getUserbeans().get(position).is_collect == 1) {
            adapter.getUserbeans().get(position).is_collect = 0;
        } else {
            adapter.getUserbeans().get(position).is_collect = 1;
        }

    }

    public void dealPhotoGet(HomeUserBean model, List<UserPhotoInfo> data, int position) {
        model.img_list = data;
        // position is the adapter position of model; only that row is redrawn.
        adapter.notifyItemChanged(position);


    }

    /**
     * Shows the WeChat id dialog, preceded by a toast dialog when toast is not empty. checkWechat
     * passes an empty toast, so on that path only the id dialog appears.
     */
    public void dealWeChat(String wechat_id, String toast) {
        if (!toast.isEmpty()) {
            new ToastDialog(context, toast).showPopupWindow();
        }
        GetIdDialog getIdDialog = new GetIdDialog(context, "微信号：" + wechat_id, "关闭", "复制");
        getIdDialog.setOnMoreListener(new GetIdDialog.OnCommonListener() {
            @Override
            public void listener(int result) {
                // Only result 1 copies wechat_id to the clipboard; any other result copies
                // nothing.
                if (result == 1) {
                    CommonUtils.copyContentToClipborad(context, wechat_id, true);
                }
            }
        });
        getIdDialog.showPopupWindow();
    }

    public void shareGetKey(String msg) {
        new ToastDialog(context, msg).showPopupWindow();
    }

    /**
     * Opens the rating dialog for the photo at imageIndex of this user.
     */
    public void setNoScore(HomeUserBean model, int imageIndex, int position, RecyclerView.ViewHolder holder) {
        MarkDialog markDialog = new MarkDialog(context, model, imageIndex);
        markDialog.setOnMoreListener(new MarkDialog.OnMarkListener() {
            @Override
            public void listener(float rating) {
                // Sends the photo id, user id and rating as strings (a rating of 4.5 becomes
                // "4.5"), along with holder, position and imageIndex.
                getP().setUseScore("" + model.img_list.get(imageIndex).img_id, "" + model.uid, "" + rating, holder, position, imageIndex);

            }
        });
        markDialog.showPopupWindow();
    }

    public void setScore(RecyclerView.ViewHolder holder, String score, int position, int imageIndex) {
    }

    /**
     * Routes the reply of checkWechatId by its result code. A JSONException from ResultDataUtil
     * only prints its stack trace, and nothing is shown to the user.
     */
    public void checkWechat(String response, String uid, int position, RecyclerView.ViewHolder holder) {

        try {

            // S_OK: the result data is taken as the WeChat id and shown at once. Codes 1002 and
            // 1003 both call getWechatId with uid, position and holder. Any other code shows the
            // result data as a toast.
            if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
                dealWeChat(ResultDataUtil.getResultData(response), "");
            } else if (ResultDataUtil.getResultCode(response) == 1002) {
                getP().getWechatId(uid, position, holder);
            } else if (ResultDataUtil.getResultCode(response) == 1003) {
                getP().getWechatId(uid, position, holder);
            } else {
                Toast(ResultDataUtil.getResultData(response));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void upDatewxIcon(int position, RecyclerView.ViewHolder holder) {
        // position is the adapter position; that row is marked unlocked and redrawn.
        adapter.getUserbeans().get(position).is_unlock = 1;
        adapter.notifyItemChanged(position);
    }


    /**
     * Shows the no-key dialog with message s. Choice 0 opens the VIP screen, choice 1 asks the
     * presenter for the share view with argument 1, and any other choice does nothing.
     */
    public void NoKey(String s) {
        NokeyDialog nokeyDialog = new NokeyDialog(context);
        nokeyDialog.initData(s);
        nokeyDialog.setOnMoreListener(new NokeyDialog.OnMoreListener() {
            @Override
            public void listener(int type) {
                switch (type) {
                    case 0:
                        Intent intent = new Intent(context, OpenVipActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        showWaitingDialog();
                        getP().getShareView(1);
                        break;
                }
            }
        });
        nokeyDialog.showPopupWindow();
    }


    /**
     * Loads the image URL as a bitmap with Glide, tied to this fragment's lifecycle, then shares
     * that bitmap to the WeChat timeline through ShareUtils; ShareGetKey is called only from the
     * share callback.
     */
    public void setShareImage(String image) {
        Glide.with(this).asBitmap()
                .load(image)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ShareUtils.shareImageToTimeline(getActivity(), resource, new ICallBack() {
                            @Override
                            public void Call(BaseResp resp) {
                                // A cancelled or failed share never requests the key.
                                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                                    showWaitingDialog();
                                    getP().ShareGetKey();//获取分享
                                }
                            }
                        });

                    }

                });
    }
}
