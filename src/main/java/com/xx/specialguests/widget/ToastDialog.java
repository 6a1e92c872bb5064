/*
 * Shows a short message in a popup built from layout_toast_dialog and closes it after two seconds.
 * init runs from the constructor, sets the text and schedules the timed dismiss. An optional
 * listener is called on every dismiss.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.xx.specialguests.R;

import razerdp.basepopup.BasePopupWindow;

public class ToastDialog extends BasePopupWindow {

    private TextView titleView;

    private String message;

    private OnDisMissListener dismissListener;

    public ToastDialog(Context context, String message) {
        super(context);
        this.message = message;
        init();
    }

    private void init() {

        titleView = getContentView().findViewById(R.id.title);
        titleView.setText(message);

        // The 2000 ms count starts when the dialog is constructed, not when it is shown, and the
        // Handler binds to the constructing thread's looper, so that thread must have one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        },2000);

    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss call; the timed one is skipped after an earlier manual dismiss.
        if(dismissListener!=null){
            dismissListener.dismiss();
        }

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.dialogout);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.dialogin);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_toast_dialog);
    }

    public interface OnDisMissListener{
        void dismiss();
    }

    /**
     * Sets the listener that dismiss calls; passing null turns it off.
     */
    public void setOnMoreListener(OnDisMissListener listener) {
        this.dismissListener =listener;
    }
}
