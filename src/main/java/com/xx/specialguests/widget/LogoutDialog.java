/*
 * Popup built from layout_logout that fills three text views with account-deletion warnings and a
 * contact line. The confirm view reports position 0 to the optional listener and then dismisses;
 * the close view only dismisses.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xx.specialguests.R;

import razerdp.basepopup.BasePopupWindow;

public class LogoutDialog extends BasePopupWindow {

    TextView confirmView, closeView,tipText1,tipText2,contactText;
    private OnMoreListener moreListener;

    public LogoutDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // init depends on super(context) having built the content view; the confirm button sits
        // under the id shareApp.
        confirmView = getContentView().findViewById(R.id.shareApp);
        closeView = getContentView().findViewById(R.id.close);
        tipText1 = getContentView().findViewById(R.id.textView1);
        tipText2 = getContentView().findViewById(R.id.textView2);
        contactText = getContentView().findViewById(R.id.textView3);
        tipText1.setText("注销账号后，您将永久失去该账号的所有资料、收藏的用户、已解锁的用户等，请谨慎操作。");
        tipText2.setText("您的VIP会员特权有效期以及账号内的剩余所有钥匙将全部作废。");
        contactText.setText("如有任何疑问，请联系我们的官方邮箱：support@mail.example");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirm still dismisses without reporting anything.
                if (moreListener != null) {
                    moreListener.listener(0);
                }
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_logout);
    }

    /**
     * Replaces any earlier listener; passing null stops confirm from reporting.
     */
    public void setOnMoreListener(OnMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface OnMoreListener {
        /**
         * This dialog always calls it with 0.
         */
        void listener(int position);
    }
}
