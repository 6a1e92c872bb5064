/*
 * Inflates layout_pay_type and sends the clicks of its three buttons to one onClick. Every button
 * closes the popup. The two pay buttons first report their tag, while close only dismisses.
 * Showing and dismissing slide with push_up_in and push_up_out. A listener must be set before the
 * user taps, or the choice is dropped while the popup still closes.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.xx.specialguests.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup to choose the payment channel. It does not pay; the choice goes to OnMoreListener:
 * 0 for WeChat Pay (R.id.wx_pay), 1 for Alipay (R.id.ali_pay).
 */
public class PayTypeDialog extends BasePopupWindow implements View.OnClickListener {

    private OnMoreListener moreListener;

    public PayTypeDialog(Context context) {
        super(context);
        // These lookups run right after super, so they rely on the view from onCreateContentView
        // already being in place.
        getContentView().findViewById(R.id.wx_pay).setOnClickListener(this);
        getContentView().findViewById(R.id.ali_pay).setOnClickListener(this);
        getContentView().findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close, or any other id, falls through to the dismiss below without calling the listener.
        switch (v.getId()) {
            case R.id.wx_pay:
                if (moreListener != null) {
                    moreListener.listener(0);
                }
                break;
            case R.id.ali_pay:
                if (moreListener != null) {
                    moreListener.listener(1);
                }
                break;
        }
        // Dismissing after the listener means the callback runs while the popup is still showing.
        dismiss();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_pay_type);
    }

    public interface OnMoreListener {
        void listener(int tag);
    }

    /**
     * This replaces any earlier listener; with null, the pay buttons only close the popup.
     */
    public void setOnMoreListener(OnMoreListener listener) {
        moreListener = listener;
    }
}
