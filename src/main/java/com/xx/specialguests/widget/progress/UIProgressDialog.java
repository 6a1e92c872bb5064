package com.xx.specialguests.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small waiting dialog: a spinner, and an optional message, on a dark rounded card.
 */
public class UIProgressDialog extends Dialog {

    public UIProgressDialog(Context context) {
        super(context);
    }

    /**
     * Sets how much the screen behind is dimmed, 0 for none.
     */
    public UIProgressDialog setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
        return this;
    }

    public static class WeChatBuilder {
        private Context context;
        private int messageRes;
        private int drawableRes;
        private int radiusRes;
        private boolean cancelable = true;

        public WeChatBuilder(Context context) {
            this.context = context;
        }

        /**
         * 0 shows no text.
         */
        public WeChatBuilder setMessage(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public WeChatBuilder setIndeterminateDrawable(int drawableRes) {
            this.drawableRes = drawableRes;
            return this;
        }

        public WeChatBuilder setBackgroundRadiusResource(int dimenRes) {
            this.radiusRes = dimenRes;
            return this;
        }

        public WeChatBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public UIProgressDialog create() {
            UIProgressDialog dialog = new UIProgressDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);

            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000"));
            if (radiusRes != 0) {
                background.setCornerRadius(context.getResources().getDimension(radiusRes));
            }
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackground(background);

            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            if (drawableRes != 0) {
                progressBar.setIndeterminateDrawable(context.getResources().getDrawable(drawableRes));
            }
            layout.addView(progressBar);
            if (messageRes != 0) {
                TextView message = new TextView(context);
                message.setText(messageRes);
                message.setTextColor(Color.WHITE);
                message.setPadding(0, padding / 2, 0, 0);
                layout.addView(message);
            }

            dialog.setContentView(layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
