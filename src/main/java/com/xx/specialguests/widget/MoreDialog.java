/*
 * Action sheet built from layout_more for one HomeUserBean, sliding in with push_up_in and out
 * with push_up_out. The collect label and its colour are chosen once from bean.is_collect when the
 * dialog is built. Share, collect and report pass 0, 1 and 2 to the optional listener and leave
 * the dialog open; only the close card dismisses it.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.xx.specialguests.R;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.utils.ClickUtils;

import razerdp.basepopup.BasePopupWindow;

public class MoreDialog extends BasePopupWindow {

    private TextView shareText, collectText,reportText;
    private CardView closeCard;
    private OnMoreListener moreListener;

    private HomeUserBean bean;

    public MoreDialog(Context context, HomeUserBean bean) {
        super(context);
        // Must be set before init, which reads bean.is_collect.
        this.bean = bean;
        init();
    }

    private void init() {
        shareText = getContentView().findViewById(R.id.share);
        closeCard = getContentView().findViewById(R.id.close);
        collectText = getContentView().findViewById(R.id.collect);
        reportText = getContentView().findViewById(R.id.jubao);
        // Only 1 counts as collected and shows red 取消收藏; any other value shows black 收藏. A tap
        // does not update this label.
        if (bean.is_collect == 1) {
            collectText.setTextColor(CommonUtils.getColor(getContext(), R.color.red));
            collectText.setText("取消收藏");
        } else {
            collectText.setTextColor(CommonUtils.getColor(getContext(), R.color.black));
            collectText.setText("收藏");
        }
        closeCard = getContentView().findViewById(R.id.close);
        closeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreListener != null) {
                    // The listener runs only when isClickAllowed returns true. Unlike close, these
                    // taps do not dismiss the dialog.
                    if(ClickUtils.isClickAllowed()) {
                        moreListener.listener(0);
                    }
                }
            }
        });
        collectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreListener != null) {
                    // Position 1 does not carry the collect state; this dialog's label stays as
                    // init set it.
                    if(ClickUtils.isClickAllowed()) {
                        moreListener.listener(1);
                    }
                }
            }
        });
        reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    if(ClickUtils.isClickAllowed()) {
                        // Same gating as share; report is position 2.
                        moreListener.listener(2);
                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Slide-out animation used when the popup dismisses; the show animation below is its
     * counterpart.
     */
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
        return createPopupById(R.layout.layout_more);
    }

    /**
     * Replaces any earlier listener; while it is null, the three action taps do nothing at all.
     */
    public void setOnMoreListener(OnMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface OnMoreListener {
        void listener(int position);
    }
}
