/*
 * Shows the account name and signs the user out after a confirmation. initContainerView displays
 * the account extra and builds the confirm dialog, and tapping the logout row shows that dialog.
 * Tag 0 asks the presenter to log out. logout clears the cached user, stores a local flag and
 * opens the login screen before finishing.
 */
package com.xx.specialguests.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.cache.LocalCache;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.present.person.LogoutPresent;
import com.xx.specialguests.ui.login.LoginActivity;
import com.xx.specialguests.widget.LogoutDialog;

public class LogoutActivity extends BaseActivity<LogoutPresent> {
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.logout)
    LinearLayout logout;



    LogoutDialog logoutDialog ;

    @Override
    public LogoutPresent newP() {
        return new LogoutPresent();
    }

    @Override
    public String getBarTitle() {
        return "账号";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public void logoutTokenError() {

    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        String account= getIntent().getStringExtra("account");
        // Without the extra, the number view keeps the text from its layout.
        if(account!=null){
            number.setText(account);
        }
        logoutDialog = new LogoutDialog(context);
        logoutDialog.setOnMoreListener(new LogoutDialog.OnMoreListener() {
            @Override
            public void listener(int tag) {
                switch (tag){
                    case 0:
                        // Only tag 0 acts; any other tag does nothing here.
                        getP().logout();
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void  logout(){
        // The cached user is cleared before LoginActivity starts.
        UserCache.getInstance().exitUser(context);
        LocalCache.getInstance().put("first_time_dialog", "secoend");
        Intent intent = new Intent(context, LoginActivity.class);
        // isLogout true travels with the intent, and finish then removes this screen from the
        // stack.
        intent.putExtra("isLogout",true);
        context.startActivity(intent);
        finish();
    }


    @OnClick(R.id.logout)
    public void onViewClicked() {
        logoutDialog.showPopupWindow();
    }
}
