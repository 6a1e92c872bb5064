/*
 * Drives the user's own profile screen. initData first draws the name, key count, VIP badge and
 * avatar from the cached login user, then asks the presenter for fresh data, and onMessageEvent
 * redraws when the cached user changes. Taps on the bound rows all pass through onViewClicked,
 * which opens other screens or dialogs, starts a share, logs out, or picks, crops and uploads a
 * new avatar. The presenter calls back into the public methods setShareImage, shareGetKey, shareHb
 * and updataImage once its requests finish. showWaitingDialog replaces whatever dialog
 * waitingDialog holds, so repeated calls along one flow leave a single spinner on screen.
 */
package com.xx.specialguests.ui.main.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.CommonEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseFragment;
import com.xx.specialguests.cache.LocalCache;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.config.ResultCode;
import com.xx.specialguests.modle.ShareBean;
import com.xx.specialguests.modle.UserInfo;
import com.xx.specialguests.present.main.PersonInfoPresent;
import com.xx.specialguests.ui.login.LoginActivity;
import com.xx.specialguests.ui.person.CollectActivity;
import com.xx.specialguests.ui.person.ComplaintActivity;
import com.xx.specialguests.ui.person.MyPhotoActivity;
import com.xx.specialguests.ui.person.OpenVipActivity;
import com.xx.specialguests.ui.person.PersonEditInfoActivity;
import com.xx.specialguests.ui.person.UnLockedActivity;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.ui.utils.GlideEngine;
import com.xx.specialguests.ui.utils.ShareUtils;
import com.xx.specialguests.upload.UploadFileCallback;
import com.xx.specialguests.upload.UploadFileManager;
import com.xx.specialguests.utils.ClickUtils;
import com.xx.specialguests.utils.ICallBack;
import com.xx.specialguests.utils.ImageLoadManager;
import com.xx.specialguests.widget.DeteleDialog;
import com.xx.specialguests.widget.GetIdDialog;
import com.xx.specialguests.widget.HeaderView;
import com.xx.specialguests.widget.LuckDrawDialog;
import com.xx.specialguests.widget.ShareDialog;
import com.xx.specialguests.widget.ToastDialog;
import com.xx.specialguests.widget.progress.UIProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

/**
 * Profile page bound to a PersonInfoPresent. newP creates that presenter and getP returns it for
 * every network request made here.
 */
public class MineFragment extends BaseFragment<PersonInfoPresent> {


    @BindView(R.id.user_header)
    HeaderView userHeader;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.user_name)
    TextView userName;
    /**
     * Badge that updateUserInfo shows only for VIP users.
     */
    @BindView(R.id.person_vip)
    ImageView personVip;
    @BindView(R.id.person_share)
    TextView personShare;
    @BindView(R.id.person_info)
    RelativeLayout personInfo;
    @BindView(R.id.person_photo)
    RelativeLayout personPhoto;
    @BindView(R.id.person_collcet)
    RelativeLayout personCollcet;
    @BindView(R.id.person_unlock)
    RelativeLayout personUnlock;
    @BindView(R.id.person_pay)
    RelativeLayout personPay;
    @BindView(R.id.person_share_rel)
    RelativeLayout personShareRel;
    @BindView(R.id.person_fk)
    RelativeLayout personFk;
    @BindView(R.id.person_wx)
    RelativeLayout personWx;
    @BindView(R.id.person_exit)
    RelativeLayout personExit;
    @BindView(R.id.tc)
    TextView tc;
    /**
     * Shows the user's money value as plain text, set in updateUserInfo.
     */
    @BindView(R.id.key_num)
    TextView keyNum;

    /**
     * The base fragment inflates this layout before the views are bound and initData runs.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Returning true registers the fragment on the event bus, which is how onMessageEvent receives
     * the user-info tags.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PersonInfoPresent newP() {
        return new PersonInfoPresent();
    }

    /**
     * Draws the cached login user right away so the screen is not empty while loadUserInfo runs. A
     * later TAG_GET_USER_INFO event redraws it from UserCache.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        userHeader.setTitle("我的");
        // Colors the title black by parsing the hex string at runtime.
        userHeader.getTextTitle().setTextColor(Color.parseColor("#000000"));
        UserInfo info = UserCache.getInstance().getLoginUserInfo();
        updateUserInfo(info);
        getP().loadUserInfo();
    }


    /**
     * Only request code 1000, which the feedback row uses, together with the complaint result code
     * shows the success popup. Every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1000 && resultCode == ResultCode.RESULT_CODE_PERSON_COMPLAINT) {
            new ToastDialog(context, "反馈成功").showPopupWindow();
        }
    }

    @Override
    public void onMessageEvent(CommonEvent event) {
        super.onMessageEvent(event);
        // Fresh user info closes the waiting dialog and redraws from UserCache without a network
        // call. A refresh request asks the presenter for detail info with a null argument, and
        // other tags only reach the base class.
        if (event.getTag() == EventTag.TAG_GET_USER_INFO) {
            dismissDialog();
            updateUserInfo(UserCache.getInstance().getLoginUserInfo());
        } else if (EventTag.TAG_NEED_REFRESH_USER == event.getTag()) {
            getP().loadUserDetailInfo(null);
        }
    }

    /**
     * The eleven ids here match the eleven click listeners that MineFragment_ViewBinding installs,
     * so each of those views ends up in this one method.
     */
    @OnClick({R.id.person_share, R.id.person_info, R.id.person_photo, R.id.person_wx, R.id.person_collcet, R.id.person_exit, R.id.person_pay, R.id.person_share_rel, R.id.profile_image, R.id.person_fk, R.id.person_unlock})
    public void onViewClicked(View view) {

        // A tap is dropped whenever isClickAllowed() returns false, on top of the ButterKnife
        // debounce. This gate covers every case below.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.person_share:
                // The prompt shows until it is closed on a day; after that the tap shares at once.
                if (!UserCache.getInstance().getTishi()) {
                    showWaitingDialog();
                    // Share type 1 is the avatar-row share and runs with a spinner. The share row
                    // below asks for type 3 with no spinner.
                    getP().getShareView(1);
                    break;
                }
                // The prompt dialog starts the share only when it reports index 0. Any other index
                // closes it without sharing.
                LuckDrawDialog luckDrawDialog = new LuckDrawDialog(context);
                luckDrawDialog.setOnMoreListener(new LuckDrawDialog.OnMoreListener() {
                    @Override
                    public void listener(int index) {
                        if (index == 0) {
                            showWaitingDialog();
                            getP().getShareView(1);
                        }
                    }
                });
                luckDrawDialog.showPopupWindow();

                break;
            case R.id.person_info:
                startActivity(new Intent(context, PersonEditInfoActivity.class));
                break;
            case R.id.person_photo:
                startActivity(new Intent(context, MyPhotoActivity.class));
                break;
            case R.id.person_collcet:
                startActivity(new Intent(context, CollectActivity.class));

                break;
            case R.id.person_pay:
                startActivity(new Intent(context, OpenVipActivity.class));

                break;
            case R.id.person_share_rel:
                // Asks the presenter for share type 3. Nothing is shown until the presenter
                // answers.
                getP().getShareView(3);
                break;
            case R.id.person_fk:
                // is_complaint false opens the complaint screen in its feedback form. Request code
                // 1000 is the one onActivityResult checks.
                Intent intent = new Intent(context, ComplaintActivity.class);
                intent.putExtra("is_complaint", false);
                startActivityForResult(intent, 1000);
                break;
            case R.id.person_wx:
                // Only the second button, index 1, copies the ID to the clipboard. Index 0 just
                // closes the dialog.
                GetIdDialog getIdDialog = new GetIdDialog(context, "客服微信：specialguestcn", "关闭", "复制");
                getIdDialog.setOnMoreListener(new GetIdDialog.OnCommonListener() {
                    @Override
                    public void listener(int index) {
                        if (index == 1) {
                            CommonUtils.copyContentToClipborad(context, "specialguestcn", true);
                        }
                    }
                });
                getIdDialog.showPopupWindow();
                break;
            case R.id.person_exit:
                // Only index 1, the confirm button, logs out. It clears the cached user, stores a
                // marker under first_time_dialog and then opens LoginActivity from the fragment's
                // context.
                DeteleDialog deteleDialog = new DeteleDialog(context, "确定退出该账号吗？", "确定");
                deteleDialog.setOnMoreListener(new DeteleDialog.OnCommonListener() {
                    @Override
                    public void listener(int index) {
                        if (index == 1) {
                            UserCache.getInstance().exitUser(context);
                            LocalCache.getInstance().put("first_time_dialog", "secoend");
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                deteleDialog.showPopupWindow();
                break;
            case R.id.profile_image:
                // Opens the gallery without a camera for a single image that is cropped square at
                // 150:150 and compressed. isSingleDirectReturn makes the picker return as soon as
                // one image is chosen.
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)
                        .previewImage(true)
                        .isCamera(false)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .withAspectRatio(150, 150)
                        .compress(true)
                        .rotateEnabled(false)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                showWaitingDialog();

                                // Uses getCutPath because cropping is on, so the uploaded file is
                                // the cropped image and not the original.
                                File file = new File(result.get(0).getCutPath());
                                UploadFileManager.getInstance().uploadFile(file, new UploadFileCallback() {
                                    @Override
                                    public void onUploadFail(int code, String message) {
                                        dismissDialog();
                                        Toast(message);
                                    }

                                    @Override
                                    public void onUploadOk(String imageUrl, String message) {
                                        // Replaces the dialog shown before the upload, since
                                        // showWaitingDialog dismisses any open one. The presenter
                                        // receives the uploaded image's address and the local
                                        // cropped path.
                                        showWaitingDialog();
                                        getP().updataImage(imageUrl, result.get(0).getCutPath());
                                    }
                                });


                            }

                            // A cancelled pick does nothing, and no dialog was shown for it.
                            @Override
                            public void onCancel() {
                            }
                        });

                break;
            case R.id.person_unlock:
                startActivity(new Intent(context, UnLockedActivity.class));
                break;
        }
    }


    /**
     * Loads the image at imgUrl as a Bitmap through Glide, tied to this fragment's lifecycle. When
     * it is ready, it passes the bitmap to ShareUtils for a timeline share. The share result comes
     * back through the ICallBack as a WeChat BaseResp.
     */
    public void setShareImage(String imgUrl) {
        Glide.with(this).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ShareUtils.shareImageToTimeline(getActivity(), resource, new ICallBack() {
                    @Override
                    public void Call(BaseResp baseResp) {
                        // Only a successful share asks the presenter for the key, so a cancelled
                        // or failed share earns nothing.
                        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                            showWaitingDialog();
                            getP().ShareGetKey();
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the presenter's message from the share-for-key request in a popup.
     */
    public void shareGetKey(String message) {
        new ToastDialog(context, message).showPopupWindow();
    }

    /**
     * Offers a web-page share of the ShareBean's url, title and content. Index 0 and index 1 call
     * the same share with the boolean argument true and false. Any other index shares nothing.
     */
    public void shareHb(ShareBean shareBean) {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setOnMoreListener(new ShareDialog.OnMoreListener() {

            @Override
            public void listener(int index) {
                switch (index) {
                    case 0:
                        ShareUtils.ShareWeb(context, shareBean.url, shareBean.title, shareBean.content, true, null);
                        break;
                    case 1:
                        ShareUtils.ShareWeb(context, shareBean.url, shareBean.title, shareBean.content, false, null);
                        break;
                }

            }
        });
        shareDialog.showPopupWindow();
    }


    /**
     * Dismisses the dialog still held in waitingDialog before creating a new one, so an earlier
     * spinner is not left orphaned on screen. The new dialog cannot be cancelled by the user and
     * does not dim the screen behind it.
     */
    @Override
    public void showWaitingDialog() {
        if (null != waitingDialog) {
            waitingDialog.dismiss();
        }
        waitingDialog = new UIProgressDialog.WeChatBuilder(context)
                .setMessage(0)
                .setIndeterminateDrawable(R.drawable.dialog_loading_wei_xin)
                .setBackgroundRadiusResource(R.dimen.dp_4)
                .setCancelable(false).create().setDimAmount(0f);

        waitingDialog.show();
    }

    /**
     * Shows the avatar from the local cropped path the presenter was given in the upload callback,
     * without downloading the uploaded copy.
     */
    public void updataImage(String localImage) {

        Glide.with(getContext()).load(localImage).into(profileImage);
    }

    /**
     * Fills the header views from one UserInfo. money becomes text by string concatenation, so 12
     * shows as "12".
     */
    private void updateUserInfo(UserInfo info) {
        userName.setText(info.name);
        keyNum.setText(info.money + "");
        // Only is_vip equal to 1 shows the badge. Any other value, such as 0 or 2, hides it with
        // GONE so it takes no space.
        if (info.is_vip == 1) {
            personVip.setVisibility(View.VISIBLE);
        } else {
            personVip.setVisibility(View.GONE);
        }
        ImageLoadManager.getInstant().displayHeadImageView(context, profileImage, info.image, 0);
    }
}
