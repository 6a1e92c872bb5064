/*
 * Shows a bottom share popup from the layout_share layout with three tappable views: one closes
 * it, and two report a share choice to a caller-set listener as an integer code. The constructor
 * runs init, which looks up the views in the content view that onCreateContentView has already
 * supplied and wires their clicks. The popup slides in and out with the push_up animations. The
 * listener is read at click time, so it can be set any time before the user taps.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.xx.specialguests.R;

import razerdp.basepopup.BasePopupWindow;

public class ShareDialog extends BasePopupWindow {

    private CardView closeButton;

    private RelativeLayout wechatButton, momentsButton;


    private OnMoreListener moreListener;

    public ShareDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        wechatButton = getContentView().findViewById(R.id.wxhy);
        closeButton = getContentView().findViewById(R.id.close);
        momentsButton = getContentView().findViewById(R.id.pyq);
        closeButton = getContentView().findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing and the popup stays open; otherwise
                // code 0 is reported before dismissing.
                if(moreListener != null){
                    moreListener.listener(0);
                    dismiss();
                }
            }
        });

        momentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreListener != null){
                    // This button reports code 1 and the other reports code 0, so the listener
                    // tells the two choices apart by this number.
                    moreListener.listener(1);
                    dismiss();
                }
            }
        });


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
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_share);
    }

    public interface OnMoreListener {
        void listener(int type);

    }

    public void setOnMoreListener(OnMoreListener listener) {
        moreListener = listener;
    }
}
