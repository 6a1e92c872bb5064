/*
 * Popup built from layout_luck_draw with an image that reports position 0 to the optional listener
 * and a close button. Both dismiss the popup, and the close button also calls UserCache.setTishi
 * first.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xx.specialguests.R;
import com.xx.specialguests.cache.UserCache;

import razerdp.basepopup.BasePopupWindow;

public class LuckDrawDialog extends BasePopupWindow {


    private ImageView shareImage;
    private TextView closeView;
    private OnMoreListener moreListener;

    public LuckDrawDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The tappable image uses the id shareApp in layout_luck_draw.
        shareImage = getContentView().findViewById(R.id.shareApp);
        closeView = getContentView().findViewById(R.id.close);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreListener != null) {
                    // Without a listener the tap still dismisses.
                    moreListener.listener(0);
                }
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image path skips this call, so only an explicit close reaches the cache.
                UserCache.getInstance().setTishi();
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
        return createPopupById(R.layout.layout_luck_draw);
    }

    public void setOnMoreListener(OnMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface OnMoreListener {
        void listener(int position);
    }
}
