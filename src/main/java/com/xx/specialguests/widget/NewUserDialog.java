/*
 * Popup built from layout_new_user that shows an amount passed to the constructor; the close image
 * dismisses it.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xx.specialguests.R;

import razerdp.basepopup.BasePopupWindow;

public class NewUserDialog extends BasePopupWindow {


    TextView moneyText;
    ImageView closeImage;
    private OnMoreListener moreListener;

    /**
     * money is applied once, at construction; no setter changes it later.
     */
    public NewUserDialog(Context context, int money) {
        super(context);
        initViews(money);
    }

    private void initViews(int money) {
        moneyText = getContentView().findViewById(R.id.money);
        // The concatenation selects the String overload of setText; setText(int) would treat the
        // amount as a string resource id.
        moneyText.setText("" + money);
        closeImage = getContentView().findViewById(R.id.close);
        closeImage.setOnClickListener(new View.OnClickListener() {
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
        return createPopupById(R.layout.layout_new_user);
    }

    public void setOnMoreListener(OnMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface OnMoreListener {
        void listener(int position);
    }
}
