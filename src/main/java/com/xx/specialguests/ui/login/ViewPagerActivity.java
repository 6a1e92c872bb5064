/*
 * Shows a three-page intro with a dot indicator, then leaves for login or the main screen. Page
 * state is tracked in two ways: the adapter's item callback sets currentPage, and onPageSelected
 * swaps controls so that on the last page (index 2) the next text and jump arrow hide and the in
 * button appears. Three exits behave identically: the in button, the next text, and a leftward
 * drag on the last page. Each stores the first_time value, opens LoginActivity when no token is
 * cached or initialises UserCache and opens MainActivity otherwise, and then finishes.
 * dispatchTouchEvent records where a drag starts, and the pager's touch listener compares each
 * move against it.
 */
package com.xx.specialguests.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.xx.specialguests.BaseApplication;
import com.xx.specialguests.R;
import com.xx.specialguests.adapter.GuidePageAdapter;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.cache.LocalCache;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.ui.main.MainActivity;
import com.xx.specialguests.utils.ClickUtils;
import com.xx.specialguests.widget.ScaleCircleNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ViewPagerActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.jump)
    ImageView imageView;
    @BindView(R.id.in)
    ImageView in;

    private GuidePageAdapter pageAdapter;
    private ArrayList<View> pageViews;

    /**
     * Page index 0 to 2, updated only through the adapter's getViewItem callback and not by
     * onPageSelected. The jump arrow and the drag exit both read it.
     */
    private int currentPage = 0;

    /**
     * downX is set on every ACTION_DOWN in dispatchTouchEvent, and moveX on each move in the
     * pager's touch listener.
     */
    private float downX = 0;
    private float moveX = 0;

    private void setupPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<>();
        // Inflation order fixes page order. Index 2, the third layout, is the last page that
        // onPageSelected and the drag exit test for.
        pageViews.add(inflater.inflate(R.layout.layout_one, null));
        pageViews.add(inflater.inflate(R.layout.layout_two, null));
        pageViews.add(inflater.inflate(R.layout.layout_three, null));

        pageAdapter = new GuidePageAdapter(pageViews, this);
        pageAdapter.setViewItem(new GuidePageAdapter.ViewItemListener() {
            @Override
            public void getViewItem(int position) {
                currentPage = position;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the three pages. Adding or removing pages requires
                // changing this index and the one in the drag check.
                if (position == 2) {
                    next.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    in.setVisibility(View.VISIBLE);
                } else {
                    next.setVisibility(View.VISIBLE);
                    in.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewpager.setAdapter(pageAdapter);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Smooth-scrolls one page past currentPage. On the last page the arrow is hidden,
                // so this isn't reached from there by the button.
                viewpager.setCurrentItem(currentPage + 1, true);
            }
        });
        in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isClickAllowed()) {
                    // Writes first_time before either navigation, the same as the other two exit
                    // paths.
                    LocalCache.getInstance().put("first_time", "secoend");
                    // An absent or empty cached token leads to LoginActivity. Otherwise the user
                    // cache is filled from the application context before MainActivity opens.
                    if (TextUtils.isEmpty((String) LocalCache.getInstance().getAsSerializable("token"))) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        UserCache.getInstance().initData(BaseApplication.getContext());
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    }
                    // Finishing removes the intro from the back stack, so Back from the next
                    // screen doesn't return here.
                    finish();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here because the activity sees every event before the ViewPager, so the drag's
        // start point is captured even when the pager handles the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        // The intro hides the base title bar.
        mBaseTitleLayout.setVisibility(View.GONE);
        setupPages();
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(this);
        // The dot count follows pageViews, so setupPages must run before this line.
        scaleCircleNavigator.setCircleCount(pageViews.size());
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.DKGRAY);
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                viewpager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(scaleCircleNavigator);
        // Binding makes the dots follow the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewpager);

        // Same exit as the in button, offered on the first two pages where in is hidden.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isClickAllowed()) {
                    LocalCache.getInstance().put("first_time", "secoend");
                    if (TextUtils.isEmpty((String) LocalCache.getInstance().getAsSerializable("token"))) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        UserCache.getInstance().initData(BaseApplication.getContext());
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            }
        });

        this.viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    moveX = event.getRawX();
                    // A leftward drag beyond 50 raw pixels on the last page leaves the intro. For
                    // example, down at 600 and a move to 540 gives 60. Move events repeat, so
                    // isClickAllowed gates the exit.
                    if (downX - moveX > 50 && currentPage == 2)
                        if (ClickUtils.isClickAllowed()) {
                            LocalCache.getInstance().put("first_time", "secoend");
                            if (TextUtils.isEmpty((String) LocalCache.getInstance().getAsSerializable("token"))) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                UserCache.getInstance().initData(BaseApplication.getContext());
                                Intent intent = new Intent(context, MainActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                }
                // Returning false leaves the event to the ViewPager, so swiping keeps working
                // while this listener watches moves.
                return false;
            }
        });
    }
    @Override
    protected int getToolbarStyle() {
        return 4;
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.layout_viewpager;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void logoutTokenError() {

    }
}
