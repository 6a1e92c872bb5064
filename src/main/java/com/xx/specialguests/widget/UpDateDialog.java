/*
 * Shows an update prompt from layout_update with a title and two buttons, and reports taps to an
 * OnCommonListener. Callers construct it, call init to bind views and pick the mode, then set the
 * listener. When updateType is 1 the prompt can't be skipped: the cancel button is hidden, back
 * and outside taps don't close it, and confirming locks the button instead of closing.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.xx.specialguests.R;

import razerdp.basepopup.BasePopupWindow;

public class UpDateDialog extends BasePopupWindow implements View.OnClickListener {

    private TextView cancelButton;
    private TextView confirmButton;

    private TextView titleView;

    private OnCommonListener commonListener;
    private View divider;

    /**
     * Mode set in init; 1 selects the forced mode checked by both init and onClick.
     */
    private int updateType;

    public UpDateDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The click listeners are attached here, so the buttons do nothing until this has run.
     */
    public void init(String text, int updateType) {
        this.updateType = updateType;
        cancelButton = getContentView().findViewById(R.id.first);
        confirmButton = getContentView().findViewById(R.id.second);
        divider = getContentView().findViewById(R.id.line);
        titleView = getContentView().findViewById(R.id.title);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        titleView.setText(text);

        if (updateType == 1) {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            setBackPressEnable(false);
            setOutSideDismiss(false);
        }


    }


    /**
     * Passes 0 for the first button and 1 for the second, calling the listener before any dismiss
     * so it always sees the tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first:
                if (commonListener != null) {
                    commonListener.listener(0);
                }
                dismiss();
                break;

            case R.id.second:

                if (commonListener != null) {
                    commonListener.listener(1);
                }

                if (updateType != 1) {
                    dismiss();
                } else {
                    confirmButton.setText("正在更新，请稍等片刻");
                    confirmButton.setTextColor(Color.parseColor("#666666"));
                    confirmButton.setEnabled(false);
                }

                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_update);
    }

    public void setOnMoreListener(OnCommonListener listener) {
        this.commonListener = listener;
    }

    public interface OnCommonListener {
        void listener(int pos);
    }

}
