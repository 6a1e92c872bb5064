/*
 * Popup built from layout_no_key that offers to buy keys or to share, with a title set by the
 * caller and the logged-in user's remaining key count. Buy and share report 0 and 1 to the
 * optional listener, and every tap on them or on close dismisses the popup.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xx.specialguests.R;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.utils.ClickUtils;

import razerdp.basepopup.BasePopupWindow;

public class NokeyDialog extends BasePopupWindow {

    private ImageView closeImage;
    private TextView titleText;
    private TextView buyText, shareText;
    private TextView keyNumText;
    private OnMoreListener moreListener;

    public NokeyDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        closeImage = getContentView().findViewById(R.id.close);
        buyText = getContentView().findViewById(R.id.buy);
        shareText = getContentView().findViewById(R.id.share);
        titleText = getContentView().findViewById(R.id.title);
        keyNumText = getContentView().findViewById(R.id.key_num);
        // Read once while the dialog is built, so UserCache must already hold a logged-in user,
        // and the count does not refresh while the dialog is shown.
        keyNumText.setText("（你的钥匙剩余:" + UserCache.getInstance().getLoginUserInfo().money + "）");
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        buyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs only when isClickAllowed returns true, but the dialog closes on
                // every tap.
                if (moreListener != null) {
                    if(ClickUtils.isClickAllowed()) {
                        moreListener.listener(0);
                    }
                }
                dismiss();
            }
        });
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreListener != null) {
                    if(ClickUtils.isClickAllowed()) {
                        moreListener.listener(1);
                    }
                }

                // Share behaves like buy: reporting is gated, dismissal is not.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Call after construction; titleText is found in init.
     */
    public void initData(String title) {
        this.titleText.setText(title);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_no_key);
    }

    /**
     * Replaces any earlier listener; while it is null, the dialog still closes on each tap.
     */
    public void setOnMoreListener(OnMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface OnMoreListener {
        void listener(int position);
    }

}
