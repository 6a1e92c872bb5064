package com.xx.specialguests.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xx.specialguests.R;

/**
 * Toast whose whole content is layout_toast with the message in its title view.
 */
public class ToastView extends Toast {

    public ToastView(Context context, String text) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(text);
        setView(view);
    }
}
