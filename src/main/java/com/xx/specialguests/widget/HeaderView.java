/*
 * A title bar that inflates a fixed layout into itself and exposes a centre title, a title image,
 * and left and right LinearLayout slots. Both slots start empty and hidden. Each setLeft or
 * setRight call appends a new child and makes its slot visible; clearLeftView and clearRightView
 * empty and hide it again. New text children and the title take the color held in textColor when
 * they are created, so setTextColor must come before the items it should affect.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xx.specialguests.R;
import com.xx.specialguests.ui.utils.CommonUtils;

public class HeaderView extends RelativeLayout {
    private Context context;
    private TextView textTitle;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    /**
     * Color given to new text children and to the title. It starts as white from initView.
     */
    private int textColor;
    private ImageView titleImage;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_title, this);
        textTitle = findViewById(R.id.tab_title);
        leftContainer = findViewById(R.id.tab_left);
        titleImage = findViewById(R.id.title_image);
        rightContainer = findViewById(R.id.tab_right);
        // The default color is set before any text view exists, so every later text item picks it
        // up unless it is changed first.
        setTextColor(CommonUtils.getColor(context, R.color.white));
        // removeAllViews also drops any children the inflated layout put in the slots, so both
        // start empty and GONE.
        clearLeftView();
        clearRightView();
    }


    public void clearLeftView() {
        leftContainer.removeAllViews();
        leftContainer.setVisibility(View.GONE);
    }


    public void clearRightView() {
        rightContainer.removeAllViews();
        rightContainer.setVisibility(View.GONE);
    }

    public LinearLayout getLeftContainer() {
        return leftContainer;
    }

    public LinearLayout getRightContainer() {
        return rightContainer;
    }

    public TextView getTextTitle() {
        return textTitle;
    }

    /**
     * The listener sits on the whole container, so a tap anywhere in the left slot fires it, not
     * only a tap on one child.
     */
    public void setLeftClickListener(OnClickListener onClickListener) {
        leftContainer.setOnClickListener(onClickListener);
    }

    public ImageView setLeftImage(int imageRid) {
        // Uses a 15dp left margin by default.
        return setLeftImage(imageRid, 15);
    }


    public ImageView setLeftImage(int imageRid, int marginLift) {
        // A resource id of 0 adds nothing, leaves visibility as it was and returns null, so
        // callers must check the result.
        if (imageRid == 0) return null;
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageRid);
        // Icons are a fixed 18dp square, converted to pixels by CommonUtils.dip2px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(18, context),
                CommonUtils.dip2px(18, context));
        layoutParams.leftMargin = CommonUtils.dip2px(marginLift, context);
        layoutParams.gravity = Gravity.CENTER;
        leftContainer.addView(imageView, layoutParams);
        // Each call appends, so two calls show two icons. Call clearLeftView first to replace one.
        leftContainer.setVisibility(View.VISIBLE);
        return imageView;
    }

    public TextView setLeftText(String text) {
        return setLeftText(text, 0);
    }

    public TextView setLeftText(String text, int marginLeft) {
        // Only null is rejected; it returns null without touching the slot.
        if (text == null) return null;
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(textColor);
        // The 15dp padding on both sides widens the tappable area beyond the text itself.
        int pad = CommonUtils.dip2px(15, this.context);
        textView.setPadding(pad, 0, pad, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = CommonUtils.dip2px(marginLeft, context);
        layoutParams.gravity = Gravity.CENTER;
        textView.setText(text);
        leftContainer.addView(textView, layoutParams);
        leftContainer.setVisibility(View.VISIBLE);
        return textView;
    }

    public void setRightClickListener(OnClickListener onClickListener) {
        rightContainer.setOnClickListener(onClickListener);
    }

    public ImageView setRightImage(int imageRid) {
        return setRightImage(imageRid, 0);
    }

    public ImageView setRightImage(int imageRid, int marginLeft) {
        if (imageRid == 0) return null;
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageRid);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(18, context),
                CommonUtils.dip2px(18, context));
        // The space to the right of the icon is a fixed 15dp.
        layoutParams.rightMargin = CommonUtils.dip2px(15, context);
        layoutParams.gravity = Gravity.CENTER;
        rightContainer.addView(imageView, layoutParams);
        rightContainer.setVisibility(View.VISIBLE);
        return imageView;
    }

    public TextView setRightText(String text) {
        return setRightText(text, 0);
    }

    public TextView setRightText(String text, int marginLeft) {
        if (text == null) return null;
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(textColor);
        int pad = CommonUtils.dip2px(15, this.context);
        textView.setPadding(pad, 0, pad, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin goes on the left even in the right slot. It spaces this text from the item
        // added before it.
        layoutParams.leftMargin = CommonUtils.dip2px(marginLeft, context);
        layoutParams.gravity = Gravity.CENTER;
        textView.setText(text);
        rightContainer.addView(textView, layoutParams);
        rightContainer.setVisibility(View.VISIBLE);
        return textView;
    }

    /**
     * Only stores the color. Views already created keep their color until setTitle runs again or
     * new items are added.
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }


    public void setTitle(String title) {
        // A null title leaves the current text and color untouched.
        if (title == null) return;
        // Titles over 12 characters keep their first 11 and gain "...". For example, a
        // 15-character title becomes 14 characters, while a 12-character title is shown whole.
        if (title.length() > 12) {
            title = title.substring(0, 11) + "...";
        }
        // The color is reapplied on every call, which is how a later setTextColor reaches the
        // title.
        textTitle.setTextColor(textColor);
        textTitle.setText(title);
    }

    public void setTitleImageHide() {
        titleImage.setVisibility(View.GONE);
    }

    public void setTitleImageShow() {
        titleImage.setVisibility(View.VISIBLE);
    }
}
