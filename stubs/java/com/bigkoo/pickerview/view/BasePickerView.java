// Stand-in for Android-PickerView's BasePickerView: a bottom dialog with 取消, a title, 确定 and the picker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {

    protected final Context context;
    private final String title;
    private final boolean outSideCancelable;
    private Dialog dialog;

    protected BasePickerView(Context context, String title, boolean outSideCancelable) {
        this.context = context;
        this.title = title;
        this.outSideCancelable = outSideCancelable;
    }

    /** The picker widget, made once at the first show. */
    protected abstract View createPicker();

    /** Reports the chosen value; confirm is the 确定 button. */
    protected abstract void onConfirm(View confirm);

    public void show() {
        if (dialog == null) {
            // This stub always shows the picker in a Dialog, so setCanceledOnTouchOutside decides
            // what an outside tap does; by default the library's pickers add their view to the
            // activity's decor view instead.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout bar = new LinearLayout(context);
            Button cancel = new Button(context);
            cancel.setText("取消");
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            Button submit = new Button(context);
            submit.setText("确定");
            bar.addView(cancel);
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            bar.addView(submit);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(bar);
            root.addView(createPicker());
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirm(v);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(outSideCancelable);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
