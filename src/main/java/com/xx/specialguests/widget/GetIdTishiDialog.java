/*
 * A two-button popup like GetIdDialog, but with a different layout and no text supplied by the
 * caller. The constructor only finds and wires the views, and the title is filled in later through
 * initData. A tap reports 0 or 1 to the registered listener and then dismisses.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xx.specialguests.R;

import razerdp.basepopup.BasePopupWindow;

public class GetIdTishiDialog extends BasePopupWindow implements View.OnClickListener {
    private TextView titleView;
    private TextView firstView;
    private TextView secondView;
    private OnCommonListener listener;

    public GetIdTishiDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        firstView = getContentView().findViewById(R.id.first);
        secondView = getContentView().findViewById(R.id.second);
        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);
        // initData writes to titleView, so it relies on this lookup having run in the constructor.
        titleView = getContentView().findViewById(R.id.title);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void initData(String title) {
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first:
                if (listener != null) {
                    listener.listener(0);
                }
                dismiss();
                break;
            case R.id.second:
                // The codes are the same 0/1 as in GetIdDialog. This class declares its own
                // OnCommonListener type, so a listener written for one dialog cannot be passed to
                // the other.
                if (listener != null) {
                    listener.listener(1);
                }
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_get_wechat_ts);
    }

    public void setOnMoreListener(OnCommonListener listener) {
        this.listener = listener;
    }

    public interface OnCommonListener {
        void listener(int type);
    }
}
