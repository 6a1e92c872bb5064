/*
 * Bottom-navigation tab that inflates navi_tab_button into itself and shows an icon, a title, a
 * numeric badge and a plain notify marker. The owner sets the index and both icon resources first;
 * setSelectedButton then swaps the icon and records the selection, which the click handler reads.
 * A tap on the container calls back into the hosting MainActivity: setFragmentToTop when the tab
 * is already selected, and setFragmentIndicator otherwise.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.xx.specialguests.R;
import com.xx.specialguests.ui.main.MainActivity;

public class NaviTabButton extends FrameLayout {


    //选择的颜色
    private int selectedColor;
    //默认的颜色
    private int unselectedColor;
    //选中的图标
    private int selectedDefaultImg;
    //默认的图标
    private int unselectedDefaultImg;
    /**
     * Position passed to MainActivity on a tap; it stays 0 until setIndex is called.
     */
    private int index;
    private LottieAnimationView tabIcon;
    private TextView titleView;
    private Context context;
    private String unselectedImgMd5;
    private String selectedImgMd5;
    private BadgeView badgeView;
    private ImageView notifyImage;
    /**
     * Set only by setSelectedButton; it decides which MainActivity method a tap calls.
     */
    private boolean selected;/*=====是否选中=====*/

    public NaviTabButton(Context context) {
        this(context, null);
    }


    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 消息通知
     */
    public void setNotify(int count) {
        // Zero hides the marker with INVISIBLE, which keeps its space; any other count, negatives
        // included, shows it. The count itself is not displayed.
        if (count == 0) {
            notifyImage.setVisibility(INVISIBLE);
            return;
        }
        notifyImage.setVisibility(VISIBLE);

    }


    public void setSelectDefaultImg(int selectedDefaultImg) {
        this.selectedDefaultImg = selectedDefaultImg;
    }


    /**
     * Both branches make the icon visible; the image is whichever resource id setSelectDefaultImg
     * or setUnselectDefaultImg stored, or 0 if neither was called.
     */
    public void setSelectedButton(Boolean selected) {
        this.selected = selected;
        if (selected) {
            tabIcon.setVisibility(VISIBLE);
            tabIcon.setImageResource(selectedDefaultImg);
        } else {
            tabIcon.setVisibility(VISIBLE);
            tabIcon.setImageResource(unselectedDefaultImg);
        }
    }


    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * 未读消息
     */
    public void setUnreadNotify(int count) {
        if (count == 0) {
            badgeView.setVisibility(INVISIBLE);
            return;
        }
        // Counts above 99 show the text 99+, so 150 shows 99+; counts from 1 to 99 and negatives
        // go to setBadgeCount.
        if (count > 99) {
            badgeView.setText("99+");
        } else {
            badgeView.setBadgeCount(count);
        }
        badgeView.setVisibility(VISIBLE);
    }

    public void setUnselectDefaultImg(int unselectedDefaultImg) {
        this.unselectedDefaultImg = unselectedDefaultImg;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public void setmSelectedImgMd5(String selectedImgMd5) {
        this.selectedImgMd5 = selectedImgMd5;
    }

    public void setmUnselectedImgMd5(String unselectedImgMd5) {
        this.unselectedImgMd5 = unselectedImgMd5;
    }

    public NaviTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setSelectedColor(Boolean selected) {
        if (selected) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    public NaviTabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        View.OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The constructor's context is cast to MainActivity on each tap, so the button
                // must be created with that activity as its context.
                if (selected) {
                    ((MainActivity) NaviTabButton.this.context).setFragmentToTop(NaviTabButton.this.index);
                } else {
                    ((MainActivity) NaviTabButton.this.context).setFragmentIndicator(NaviTabButton.this.index);
                }
            }
        };

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot set to true, so the views below are found as children of this
        // button.
        inflater.inflate(R.layout.navi_tab_button, this, true);
        RelativeLayout tabButton = findViewById(R.id.tab_btn_container);
        tabIcon = findViewById(R.id.tab_btn_default);
        titleView = findViewById(R.id.tab_btn_title);
        badgeView = findViewById(R.id.tab_unread_notify);
        notifyImage = findViewById(R.id.tab_unread_notify_image);
        // The listener goes on the inner container, not on this FrameLayout.
        tabButton.setOnClickListener(listener);
    }
}
