/*
 * A popup built on BasePopupWindow with a title and two buttons. The constructor stores the three
 * strings; init then finds the views in the popup's content, fills them and wires both buttons to
 * onClick. A tap reports 0 for the first button or 1 for the second to the listener set through
 * setOnMoreListener, then closes the popup.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xx.specialguests.R;

import razerdp.basepopup.BasePopupWindow;

public class GetIdDialog extends BasePopupWindow implements View.OnClickListener {
    private TextView titleView;
    private String titleText;
    private TextView firstView;
    private String firstText;
    private TextView secondView;
    private String secondText;
    private OnCommonListener listener;

    public GetIdDialog(Context context, String title, String firstText, String secondText) {
        super(context);
        this.firstText = firstText;
        this.secondText = secondText;
        this.titleText = title;
        // init must run after the three fields are assigned, since it copies them into the views.
        init();
    }

    private void init() {
        titleView = getContentView().findViewById(R.id.title);
        firstView = getContentView().findViewById(R.id.first);
        secondView = getContentView().findViewById(R.id.second);
        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);
        firstView.setText(firstText);
        secondView.setText(secondText);
        titleView.setText(titleText);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through and do nothing. Each button dismisses the
        // popup whether or not a listener is set.
        switch (v.getId()) {
            case R.id.first:
                if (listener != null) {
                    listener.listener(0);
                }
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
        return createPopupById(R.layout.layout_get_wechat);
    }

    /**
     * Replaces any earlier listener. With null, a tap only closes the popup.
     */
    public void setOnMoreListener(OnCommonListener listener) {
        this.listener = listener;
    }

    public interface OnCommonListener {
        void listener(int type);
    }
}
