/*
 * A popup with two or three option buttons and a close card, built from layout_common with push-up
 * show and dismiss animations. Each constructor stores the texts, then init finds the buttons in
 * the content view, sets their text and wires their clicks. An option click reports its index to
 * the optional listener and closes the popup, while the close card only closes it.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.xx.specialguests.R;

import razerdp.basepopup.BasePopupWindow;

public class CommonDialog extends BasePopupWindow implements View.OnClickListener {

    private TextView firstButton;
    private CardView closeButton;
    private TextView secondButton;
    private TextView thirdButton;
    private String firstText;
    private String secondText;
    private String thirdText;
    private CommonDialog.OnCommonListener listener;

    /**
     * Two-option form: the third button is hidden and gets no click handler.
     */
    public CommonDialog(Context context, String firstText, String secondText) {
        super(context);
        // The texts must be stored before init, because init copies them onto the buttons.
        this.firstText = firstText;
        this.secondText = secondText;
        init();
        thirdButton.setVisibility(View.GONE);
    }



    public CommonDialog(Context context, String firstText, String secondText, String thirdText) {
        super(context);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        init();
        thirdButton.setText(thirdText);
        thirdButton.setVisibility(View.VISIBLE);
        thirdButton.setOnClickListener(this);
    }


    /**
     * Relies on getContentView() already holding the inflated layout when the constructor runs.
     * The close card gets its own handler, so it dismisses without notifying the listener.
     */
    private void init() {
        firstButton = getContentView().findViewById(R.id.first);
        closeButton = getContentView().findViewById(R.id.close);
        secondButton = getContentView().findViewById(R.id.second);
        thirdButton = getContentView().findViewById(R.id.third);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        firstButton.setText(firstText);
        secondButton.setText(secondText);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_common);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in);
    }


    public void setOnMoreListener(OnCommonListener changeListener) {
        this.listener = changeListener;
    }

    @Override
    public void onClick(View v) {
        // Indexes follow button order: first is 0, second 1, third 2. A missing listener only
        // skips the notification, and the popup still closes.
        switch (v.getId()) {
            case R.id.first:
                if (listener != null)
                    listener.listener(0);
                dismiss();
                break;
            case R.id.second:
                if (listener != null)
                    listener.listener(1);
                dismiss();
                break;
            case R.id.third:
                if (listener != null)
                    listener.listener(2);
                dismiss();
                break;
        }
    }

    /**
     * Callback for the chosen option, given its index 0 to 2.
     */
    public interface OnCommonListener {
        void listener(int index);
    }
}
