/*
 * Base screen for the app's MVP activities. getLayoutId names the shared activity_base shell, and
 * bindUI inflates each subclass's getContainerLayoutId layout into its base_content_layout before
 * KnifeKit binds the views. initData then runs initHeaderBar before initContainerView, so the
 * header title and background are set before subclass content is built. The class also provides a
 * blocking progress dialog, a centred custom toast and gradient helpers that paint mLinearlayout.
 * EasyPermissions results are routed through onRequestPermissionsResult to the
 * onActivityPermissions hooks, and out() clears the cached user and returns to login.
 */
package com.xx.specialguests.base.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.utils.StatusBarUtil;

import com.xx.specialguests.R;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.config.PermissionCode;
import com.xx.specialguests.ui.login.LoginActivity;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.widget.HeaderView;
import com.xx.specialguests.widget.ToastView;
import com.xx.specialguests.widget.progress.UIProgressDialog;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity<P extends IPresent> extends XActivity<P> implements BaseView<P>, EasyPermissions.PermissionCallbacks {

    protected boolean isReady = false;
    /**
     * These views belong to the activity_base shell, so every subclass has them. They are filled
     * by KnifeKit in bindUI, after the container layout has been inflated.
     */
    @BindView(R.id.headerView)
    protected HeaderView mHeaderView;
    @BindView(R.id.linearlayout)
    protected LinearLayout mLinearlayout;
    @BindView(R.id.base_content_layout)
    protected LinearLayout mBaseContentLayout;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    @BindView(R.id.base_title_layout)
    protected LinearLayout mBaseTitleLayout;
    private AlertDialog alertDialog;


    /**
     * Any dialog still showing is dismissed before a new one is built, so repeated calls never
     * stack dialogs. That dismissal happens even when the activity is finishing, but no new dialog
     * is shown then. The new dialog is not cancelable and has no dim, so the user cannot close it
     * and the screen behind stays fully visible. It stays until code dismisses waitingDialog.
     */
    @Override
    public void showWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
        if (isFinishing()) {
            return;
        }
        waitingDialog = new UIProgressDialog
                .WeChatBuilder(this)
                .setMessage(0)
                .setIndeterminateDrawable(R.drawable.dialog_loading_wei_xin)
                .setBackgroundRadiusResource(R.dimen.dp_4)
                .setCancelable(false)
                .create()
                .setDimAmount(0f);

        waitingDialog.show();
    }

    /**
     * Draws colors from bottom-left to top-right as the background of mLinearlayout.
     * applyBrandGradient and applyWhiteGradient take the same StatusBarUtil path with fixed
     * colors.
     */
    protected void applyGradient(int[] colors) {
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BL_TR, colors
        );

        StatusBarUtil.setGradientDrawableForViewGroup(
                this, mLinearlayout,
                gradientDrawable, 0);
    }

    /**
     * peekDecorView does not create the decor view, so it returns null when no window content
     * exists yet. In that case no keyboard can be attached and nothing is done.
     */
    protected void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //隐藏软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Three equal stops of one color give a solid fill through the same gradient call.
     * initHeaderBar uses this for style 2.
     */
    protected void applyBrandGradient() {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR,
                new int[]{CommonUtils.getColor(this, R.color.f3), CommonUtils.getColor(this, R.color.f3), CommonUtils.getColor(this, R.color.f3)});
        StatusBarUtil.setGradientDrawableForViewGroup(this, mLinearlayout, gradientDrawable, 0);
    }

    /**
     * White counterpart of applyBrandGradient. initHeaderBar uses it for styles 1 and 4.
     */
    protected void applyWhiteGradient() {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR,
                new int[]{CommonUtils.getColor(this, R.color.white), CommonUtils.getColor(this, R.color.white), CommonUtils.getColor(this, R.color.white)});
        StatusBarUtil.setGradientDrawableForViewGroup(this, mLinearlayout, gradientDrawable, 0);
    }

    /**
     * Shows message in the app's ToastView, centred with no offset. It uses the inherited context
     * field.
     */
    public void Toast(String message) {
        Toast toast = new ToastView(context, message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * FEATURE_NO_TITLE must be requested before any content view is set, which is why it sits in
     * this pre-content hook.
     */
    @Override
    protected void beforeSetContentView() {
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void e() {
        super.e();
    }

    @Override
    public void bindUI(View rootView) {
        mBaseContentLayout = findViewById(R.id.base_content_layout);
        LayoutInflater.from(this).inflate(getContainerLayoutId(), mBaseContentLayout);
        unbinder = KnifeKit.bind(this);
    }

    /**
     * Header style that initHeaderBar reads; subclasses override it, and 0 keeps the defaults.
     */
    protected int getToolbarStyle() {
        return 0;
    }

    /**
     * The header is first reset to white text with a back action, then adjusted by
     * getToolbarStyle. Style 1 gives black text, a black back icon and a white fill. Style 2 gives
     * the same text and icon with the brand fill. Style 4 only applies the white fill. Any other
     * value keeps the white-text default and the current background. Light status-bar mode and the
     * title from getBarTitle are applied for every style.
     */
    @Override
    public void initHeaderBar() {
        mHeaderView.clearLeftView();
        mHeaderView.clearRightView();
        mHeaderView.setTextColor(CommonUtils.getColor(this, R.color.white));
        mHeaderView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (getToolbarStyle() == 1) {
            mHeaderView.setTextColor(CommonUtils.getColor(this, R.color.black));
            mHeaderView.setLeftImage(R.mipmap.black_back);
            mHeaderView.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            applyWhiteGradient();
        } else if (getToolbarStyle() == 2) {
            mHeaderView.setTextColor(CommonUtils.getColor(this, R.color.black));
            mHeaderView.setLeftImage(R.mipmap.black_back);
            mHeaderView.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            applyBrandGradient();
        } else if (getToolbarStyle() != 3 && getToolbarStyle() == 4) {
            applyWhiteGradient();
        }
        StatusBarUtil.StatusBarLightMode(this, true);
        mHeaderView.setTitle(getBarTitle());
    }

    /**
     * The header comes first so that initContainerView can rely on the header being configured.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initHeaderBar();
        initContainerView(savedInstanceState);
    }


    /**
     * Every subclass shares this shell. Its own screen comes from getContainerLayoutId and is
     * inflated in bindUI.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        XLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // For the camera request, a permanent denial opens the system-settings dialog, any other
        // denial a short toast.
        if (requestCode == PermissionCode.PERMISSION_CODE_CAMERA) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).setTitle("权限设置").setNegativeButton("暂不").setPositiveButton("去设置").setRationale("您未允许获取使用摄像头权限，您可在系统设置中开启").build().show();
            } else {
                getvDelegate().toastShort("你拒绝了本权限，将无法拍摄相片");
            }
        }
        // The subclass hook always runs, including after the camera handling above.
        onActivityPermissionsDenied(requestCode, perms);
    }

    /**
     * Logs the result and forwards it to the subclass hook. Unlike denial, there is no
     * camera-specific handling here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        XLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        onActivityPermissionsGranted(requestCode, perms);
    }

    /**
     * Hands the raw result to EasyPermissions, which calls back onPermissionsGranted and/or
     * onPermissionsDenied on this activity. Without this call, neither callback would run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XLog.i("onRequestPermissionsResult:" + requestCode);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty hooks for subclasses to override. They react to granted or denied requests by
     * requestCode.
     */
    public void onActivityPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }


    public void onActivityPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }


    /**
     * The cached user is cleared before LoginActivity opens. Only this activity is then finished;
     * other activities in the back stack are left as they are.
     */
    @Override
    public void out() {
        UserCache.getInstance().exitUser(context);
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        finish();
    }
}
