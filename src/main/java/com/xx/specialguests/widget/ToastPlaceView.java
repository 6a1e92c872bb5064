/*
 * Builds a Toast whose view is inflated from layout_toast_place, with the given text in its title
 * view; callers still call show.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xx.specialguests.R;

public class ToastPlaceView extends Toast {

    public ToastPlaceView(Context context, String text) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_place, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(text);
        setView(view);
    }


}
