/*
 * The same two-or-three-option popup as CommonDialog, built from layout_common with push-up
 * animations, but the second option's text is shown in the red colour resource. The constructors
 * store the texts before init copies them onto the buttons found in the content view. An option
 * click passes its index to the optional listener and then dismisses the popup, and the close card
 * dismisses it without calling the listener.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.xx.specialguests.R;
import com.xx.specialguests.ui.utils.CommonUtils;

import razerdp.basepopup.BasePopupWindow;

public class DeteleDialog extends BasePopupWindow implements View.OnClickListener {

    private TextView firstButton;
    private CardView closeButton;
    private TextView secondButton;
    private TextView thirdButton;
    private String firstText;
    private String secondText;
    private String thirdText;
    private DeteleDialog.OnCommonListener listener;

    /**
     * The third button stays hidden and has no click handler, so only indexes 0 and 1 can be
     * reported.
     */
    public DeteleDialog(Context context, String firstText, String secondText) {
        super(context);
        this.firstText = firstText;
        this.secondText = secondText;
        init();
        thirdButton.setVisibility(View.GONE);
    }



    public DeteleDialog(Context context, String firstText, String secondText, String thirdText) {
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
     * Runs after the text fields are set and needs getContentView() to hold the inflated layout.
     * The method reference on the second button routes to the same onClick as this.
     */
    private void init() {
        firstButton = getContentView().findViewById(R.id.first);
        closeButton = getContentView().findViewById(R.id.close);
        secondButton = getContentView().findViewById(R.id.second);
        thirdButton = getContentView().findViewById(R.id.third);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this::onClick);
        secondButton.setTextColor(CommonUtils.getColor(getContext(),R.color.red));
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
        // Indexes follow the buttons: first 0, second 1, third 2. Because dismiss runs after the
        // switch, the popup closes even when no listener is set.
        switch (v.getId()) {
            case R.id.first:
                if (listener != null)
                    listener.listener(0);
                break;
            case R.id.second:
                if (listener != null)
                    listener.listener(1);
                break;
            case R.id.third:
                if (listener != null)
                    listener.listener(2);
                break;
        }
        dismiss();
    }

    /**
     * Receives the index of the pressed option.
     */
    public interface OnCommonListener {
        void listener(int index);
    }
}
