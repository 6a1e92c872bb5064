/*
 * Splash screen that, after a delay, chooses the next screen from LocalCache: ViewPagerActivity
 * while no "first_time" value is stored, LoginActivity while no "token" is stored, and otherwise
 * MainActivity after loading UserCache. initContainerView schedules startNextPage on the Handler,
 * and onDestroy removes anything still pending, so a splash left early never opens a screen.
 */
package com.xx.specialguests.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.xx.specialguests.BaseApplication;
import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.cache.LocalCache;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.ui.main.MainActivity;

public class StartActivity
        extends BaseActivity {

    private final Handler handler = new Handler();

    private void startNextPage() {
        // TextUtils.isEmpty treats null and an empty value alike, so either sends the user to
        // ViewPagerActivity.
        CharSequence first = (CharSequence) LocalCache.getInstance().getAsSerializable("first_time");

        if (TextUtils.isEmpty(first)) {
            startActivity(new Intent(this, ViewPagerActivity.class));
            // Returning here skips the token check on a first run.
            finish();
            return;
        }
        String token = (String) LocalCache.getInstance().getAsSerializable("token");
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // User data is loaded before MainActivity starts.
            UserCache.getInstance().initData(BaseApplication.getContext());
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    protected int getToolbarStyle() {
        return 4;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        // an existing task was brought to the front, so skip the splash
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Splash delay of 3000 ms. The Handler posts to the thread that created it, here the main
        // thread; leaving the splash removes the callback in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startNextPage();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void logoutTokenError() {

    }


    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void showWaitingDialog() {

    }

}
