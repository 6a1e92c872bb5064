/*
 * Lets a user who is not logged in pick a sex by tapping one of two images. The tap highlights the
 * chosen image and starts NoLoginUserActivity with a "sex" extra. It then closes this screen. The
 * screen has no presenter and no title. Its only logic is the click handler that ButterKnife wires
 * up when onCreate binds the views.
 */
package com.xx.specialguests.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.utils.ClickUtils;

/**
 * The type Choice sex activity.
 */
public class ChoiceSexActivity extends BaseActivity {

    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.imageView8)
    ImageView imageView8;
    @BindView(R.id.textView4)
    TextView textView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this bind runs, the three view fields are null and taps on the images do not reach
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected int getToolbarStyle() {
        return 1;
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.layout_choice;
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {

    }

    @Override
    public void logoutTokenError() {

    }

    @Override
    public Object newP() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @OnClick({R.id.imageView7, R.id.imageView8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView7:
                // When ClickUtils.isClickAllowed returns false, the tap is ignored entirely: no
                // image change and no navigation.
                if (ClickUtils.isClickAllowed()) {
                    // The image swap shows which option was picked just before the screen closes.
                    imageView7.setImageResource(R.mipmap.cd_boy);
                    imageView8.setImageResource(R.mipmap.c_girl);
                    Intent intent = new Intent(ChoiceSexActivity.this, NoLoginUserActivity.class);
                    // The choice goes out as an int: 0 for imageView7 and 1 for imageView8.
                    intent.putExtra("sex", 0);
                    startActivity(intent);
                    // Finishing removes this screen, so backing out of NoLoginUserActivity does
                    // not return here.
                    finish();
                }
                break;
            case R.id.imageView8:
                if (ClickUtils.isClickAllowed()) {
                    imageView7.setImageResource(R.mipmap.c_boy);
                    imageView8.setImageResource(R.mipmap.cd_girl);
                    Intent intent = new Intent(ChoiceSexActivity.this, NoLoginUserActivity.class);
                    intent.putExtra("sex", 1);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
