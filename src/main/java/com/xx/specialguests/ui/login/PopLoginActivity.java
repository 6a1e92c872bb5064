/*
 * Logs a user in by phone number and verification code in a screen that slides in from the bottom
 * and slides out on every finish. Tapping code sends the trimmed phone to LoginPopPresent.getCode,
 * and dealGetAuth handles the reply by dismissing the waiting dialog and, on S_OK, starting
 * countTimer on the code view. Tapping submit sends the phone and code to loginWithPhone, and
 * jumpMain and jumpRegister continue to MainActivity or UserInfoActivity. One TextWatcher on both
 * fields enables submit only while both are non-empty. The yhxy and yszc links open server pages
 * in WebView2Activity, and no_login closes the screen.
 */
package com.xx.specialguests.ui.login;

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

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.net.RetrofitHelper;
import com.xx.specialguests.present.login.LoginPopPresent;
import com.xx.specialguests.ui.main.MainActivity;
import com.xx.specialguests.ui.person.WebView2Activity;
import com.xx.specialguests.utils.ClickUtils;
import com.xx.specialguests.utils.ResultDataUtil;
import com.xx.specialguests.widget.TimeCountTextView;

import org.json.JSONException;

public class PopLoginActivity extends BaseActivity<LoginPopPresent> {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.yhxy)
    TextView yhxy;
    @BindView(R.id.yszc)
    TextView yszc;
    @BindView(R.id.no_login)
    TextView noLogin;
    /**
     * Built in initContainerView; dealGetAuth and onDestroy both assume it exists.
     */
    private TimeCountTextView countTimer;


    public void dealGetAuth(String json) throws JSONException {
        // Runs first, so the waiting dialog from the code request closes even when json is null.
        dismissDialog();
        if (json == null) {
            return;
        }
        // Only S_OK starts the timer; any other code toasts the response's data text, and a
        // JSONException from parsing goes to the caller.
        if (ResultDataUtil.getResultCode(json) == ErrorCode.S_OK) {
            countTimer.start();
            Toast("验证码已发送");
            // Focus moves to the code field, ready for the code the user will receive.
            edCode.requestFocus();
        } else {
            Toast(ResultDataUtil.getResultData(json));
        }
    }

    public void dealLogin(String message) {
        Toast(message);
    }
    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    protected int getToolbarStyle() {
        return 1;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void logoutTokenError() {

    }

    @Override
    public void finish() {
        // The transition is set after super.finish, so every exit path, including no_login and
        // jumpMain, slides the screen down.
        super.finish();
        overridePendingTransition(R.anim.slide_bottom_set, R.anim.slide_bottom_out);
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        Toast("请先注册或登录");
        // Both fields share one watcher, so an edit to either re-checks both.
        edCode.addTextChangedListener(textWatcher);
        edPhone.addTextChangedListener(textWatcher);
        countTimer = new TimeCountTextView(code, this, 60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is torn down.
        countTimer.cancel();
        super.onDestroy();
    }

    @Override
    public LoginPopPresent newP() {
        return new LoginPopPresent();
    }

    public void jumpMain() {
        startActivity(new Intent(context, MainActivity.class));
        // finish is this class's override, so going to the main screen also plays the slide-down
        // transition.
        finish();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // login_circle_enable is the drawable used for the disabled state, and login_circle
            // for the enabled one.
            if (TextUtils.isEmpty(edPhone.getText().toString())) {
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.login_circle_enable));
                return;
            }
            // No trim here, so whitespace-only input enables submit; onViewClicked trims and
            // rejects it with a toast.
            if (TextUtils.isEmpty(edCode.getText())) {
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.login_circle_enable));
                return;
            }
            submit.setEnabled(true);
            submit.setBackground(getResources().getDrawable(R.drawable.login_circle));
        }
    };

    /**
     * Does not finish, so backing out of UserInfoActivity returns to this screen.
     */
    public void jumpRegister(String phone, String code) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
    }

    @OnClick({R.id.code, R.id.submit, R.id.yhxy, R.id.yszc, R.id.no_login})
    public void onViewClicked(View view) {
        // A second gate on top of the binding's debouncing. A tap that isClickAllowed rejects does
        // nothing.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.code:
                // The trimmed phone only has to be non-empty; no format or length check is made.
                if (!TextUtils.isEmpty(edPhone.getText().toString().trim())) {
                    // The dialog stays up until dealGetAuth dismisses it.
                    showWaitingDialog();
                    getP().getCode(edPhone.getText().toString().trim());
                } else {
                    Toast("手机号不能为空");
                }
                break;
            case R.id.no_login:
                finish();
                break;

            case R.id.submit:
                if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
                    Toast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                    Toast("验证码不能为空");
                    return;
                }
                // Both checks run before the waiting dialog, so a rejected submit never shows it.
                showWaitingDialog();
                getP().loginWithPhone(edPhone.getText().toString().trim(), edCode.getText().toString().trim());
                break;
            case R.id.yhxy:
                Intent treatyIntent = new Intent(this, WebView2Activity.class);
                // Retrofit base URLs end with a slash, so joining the relative path gives a single
                // separator; web_type 0 here and 1 below tell the two pages apart.
                treatyIntent.putExtra("web_url", RetrofitHelper.getRetrofit().baseUrl() + "index/login/treaty");
                treatyIntent.putExtra("web_type", 0);
                startActivity(treatyIntent);
                break;
            case R.id.yszc:
                Intent privacyIntent = new Intent(this, WebView2Activity.class);
                privacyIntent.putExtra("web_url", RetrofitHelper.getRetrofit().baseUrl() + "index/login/privacy");
                privacyIntent.putExtra("web_type", 1);
                startActivity(privacyIntent);
                break;
        }
    }
}
