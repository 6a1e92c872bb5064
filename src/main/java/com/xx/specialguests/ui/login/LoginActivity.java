/*
 * Login screen where the user signs in with a phone number and an SMS code. Setup shares one text
 * watcher across both fields and builds a 60-second countdown on the code view. On first launch it
 * shows a consent dialog; location is requested only after the user agrees, while later launches
 * check the location permission at once. Clicks send the code or login request to LoginPresent, or
 * open the agreement and policy pages. dealGetAuth, dealLogin, jumpMain and jumpRegister act on
 * results. Back goes to the home screen instead of closing the screen.
 */
package com.xx.specialguests.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.cache.LocalCache;
import com.xx.specialguests.cache.LocationManager;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.PermissionCode;
import com.xx.specialguests.net.RetrofitHelper;
import com.xx.specialguests.present.login.LoginPresent;
import com.xx.specialguests.ui.main.MainActivity;
import com.xx.specialguests.ui.person.WebView2Activity;
import com.xx.specialguests.utils.ClickUtils;
import com.xx.specialguests.utils.ResultDataUtil;
import com.xx.specialguests.widget.SecretDialog;
import com.xx.specialguests.widget.TimeCountTextView;
import com.xx.specialguests.widget.ToastDialog;

import java.util.List;

import org.json.JSONException;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity<LoginPresent> {

    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.yhxy)
    TextView yhxy;
    @BindView(R.id.yszc)
    TextView yszc;
    /**
     * Created in initContainerView and started only after a code has been sent successfully.
     */
    private TimeCountTextView countTimer;//获取验证码
    @BindView(R.id.no_login)
    TextView noLogin;

    @Override
    public void logoutTokenError() {

    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from ticking on the code view after the screen is gone.
        countTimer.cancel();
        super.onDestroy();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getToolbarStyle() {
        return 4;
    }

    public void jumpMain() {
        startActivity(new Intent(context, MainActivity.class));
        // Finishing means back from MainActivity does not return to the login screen.
        finish();
    }

    /**
     * Unlike jumpMain, this keeps the login screen under UserInfoActivity and forwards the phone
     * and code as extras.
     */
    public void jumpRegister(String phone, String code) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {

        // The notice appears only when the extra is present and true; false or a missing extra
        // shows nothing.
        if (getIntent().hasExtra("isLogout") && getIntent().getBooleanExtra("isLogout", false)) {
            new ToastDialog(context, "账号已注销").showPopupWindow();
        }
        /*获取验证码加一分钟倒计时*/
        edCode.addTextChangedListener(phoneCodeWatcher);
        // Both fields share one watcher, so the submit state is worked out again after either
        // field changes.
        edPhone.addTextChangedListener(phoneCodeWatcher);
        // 1000 * 60 gives 60000 ms in all, ticking every 1000 ms, so 60 ticks drawn on the code
        // view.
        countTimer = new TimeCountTextView(code, this, 1000 * 60, 1000);

        // Any non-empty value cached under "first_time_dialog" skips the dialog. Only agreeing
        // stores one, so after a refusal the dialog appears again on the next launch.
        CharSequence string = (CharSequence) LocalCache.getInstance().getAsSerializable("first_time_dialog");
        if (TextUtils.isEmpty(string)) {
            /*第一次登陆提示*/
            SecretDialog secretDialog = new SecretDialog(context, "不同意", "同意并继续");
            secretDialog.setOnMoreListener(new SecretDialog.OnCommonListener() {
                @Override
                public void listener(int index) {
                    // Index 0 (refuse) closes the login screen; index 1 (agree) is remembered and
                    // goes on to location.
                    switch (index) {
                        case 0:
                            finish();
                            break;
                        case 1:
                            LocalCache.getInstance().put("first_time_dialog", "secoend");
                            // The request code must match the case in onActivityPermissionsGranted
                            // for location to start after a grant.
                            if (EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                LocationManager.getInstance(context).startLocation(false);
                            } else {
                                EasyPermissions.requestPermissions(context, "为了推荐附近的用户给您，需要获取您的位置信息", PermissionCode.PERMISSION_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                            }
                            break;
                    }
                }
            });
            secretDialog.showPopupWindow();
        } else {
            // Later launches skip the dialog and go straight to the location permission check.
            if (EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                LocationManager.getInstance(context).startLocation(false);
            } else {
                EasyPermissions.requestPermissions(LoginActivity.this, "为了推荐附近的用户给您，需要获取您的位置信息", PermissionCode.PERMISSION_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen with a home intent and does not finish, so the
        // login screen stays in its task.
        Intent backHome = new Intent(Intent.ACTION_MAIN);
        backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backHome.addCategory(Intent.CATEGORY_HOME);
        startActivity(backHome);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XLog.i("onRequestPermissionsResult:" + requestCode);
        // Results are forwarded so EasyPermissions can dispatch the grant callbacks for the
        // location request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityPermissionsGranted(int requestCode, List perms) {
        switch (requestCode) {
            // Only the location request code starts location; other codes are ignored.
            case PermissionCode.PERMISSION_LOCATION:
                LocationManager.getInstance(context).startLocation(false);
                break;
        }
    }

    /*获取验证码*/
    public void dealGetAuth(String response) throws JSONException {
        // The dialog is dismissed before the null check, so even a null response ends the loading
        // state.
        dismissDialog();
        if (response == null) {
            return;
        }
        // Only S_OK starts the countdown, so a failed send does not begin the 60 s wait.
        if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
            //代表验证码已发送
            countTimer.start();
            Toast("验证码已发送");
            edCode.requestFocus();
        } else {
            Toast(ResultDataUtil.getResultData(response));
        }
    }

    public void dealLogin(String s) {
        Toast(s);
    }


    /*输入监听*/
    private TextWatcher phoneCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submit is enabled only when both fields are non-empty. The check uses untrimmed
            // text, so a code of only spaces enables the button, and the click then shows the
            // empty-code toast.
            if (TextUtils.isEmpty(edPhone.getText().toString())) {
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.login_circle_enable));
            } else {
                if (TextUtils.isEmpty(edCode.getText())) {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.login_circle_enable));
                } else {
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.login_circle));

                }
            }

        }
    };

    @OnClick({R.id.code, R.id.yhxy, R.id.yszc, R.id.submit, R.id.no_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code:
                // The phone number is trimmed before both the empty check and the request.
                if (!TextUtils.isEmpty(edPhone.getText().toString().trim())) {
                    getPresenter().getCode(edPhone.getText().toString().trim());
                } else {
                    Toast("手机号不能为空");
                }
                break;
            case R.id.yhxy:
                Intent treatyIntent = new Intent(LoginActivity.this, WebView2Activity.class);
                // Both pages are loaded from the Retrofit base URL plus a path. web_type 0 or 1
                // goes along to WebView2Activity with the URL.
                treatyIntent.putExtra("web_url", RetrofitHelper.getRetrofit().baseUrl() + "index/login/treaty");
                treatyIntent.putExtra("web_type", 0);
                startActivity(treatyIntent);
                break;
            case R.id.yszc:
                Intent intent = new Intent(LoginActivity.this, WebView2Activity.class);
                intent.putExtra("web_url", RetrofitHelper.getRetrofit().baseUrl() + "index/login/privacy");
                intent.putExtra("web_type", 1);
                startActivity(intent);
                break;
            case R.id.submit:
                // The click checks the trimmed phone first and then the trimmed code, so only the
                // first empty field is reported.
                if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
                    Toast("手机号不能为空");
                } else if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                    Toast("验证码不能为空");
                } else {
                    /*登录*/
                    getPresenter().loginWithPhone(edPhone.getText().toString().trim(), edCode.getText().toString().trim());
                }
                break;
            case R.id.no_login:
                // ClickUtils.isClickAllowed gates this start; when it returns false, the tap does
                // nothing.
                if (ClickUtils.isClickAllowed()) {
                    startActivity(new Intent(this, ChoiceSexActivity.class));
                }
                break;
        }
    }
}
