/*
 * Inflates layout_secret and fills its two buttons with the refuse and agree texts the caller
 * supplies. Both buttons are routed to one onClick. Back and outside taps are disabled, so the
 * popup closes only when one of the two buttons is pressed. If no listener was set by then, the
 * choice is lost while the popup still closes.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xx.specialguests.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Agreement and privacy consent popup on layout_secret. Back and outside taps do not close it; the
 * first button reports 0 (refuse), the second 1 (agree), then it dismisses.
 */
public class SecretDialog extends BasePopupWindow implements View.OnClickListener {
    private OnCommonListener listener;

    public SecretDialog(Context context, String refuseText, String agreeText) {
        super(context);
        // These lookups right after super rely on onCreateContentView having supplied the content
        // view.
        TextView firstView = getContentView().findViewById(R.id.first);
        TextView secondView = getContentView().findViewById(R.id.second);
        firstView.setText(refuseText);
        secondView.setText(agreeText);
        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);
        // With back and outside dismissal off, the user has to pick one of the two buttons.
        setBackPressEnable(false);
        setOutSideDismiss(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first:
                if (listener != null) {
                    listener.listener(0);
                }
                // The listener runs before dismiss, while the popup is still showing.
                dismiss();
                break;
            case R.id.second:
                if (listener != null) {
                    listener.listener(1);
                }
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_secret);
    }

    /**
     * This replaces any earlier listener.
     */
    public void setOnMoreListener(OnCommonListener listener) {
        this.listener = listener;
    }

    public interface OnCommonListener {
        void listener(int index);
    }
}
