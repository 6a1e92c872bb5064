/*
 * A RelativeLayout that inflates layout_empty into itself, so the layout's views become its
 * children, and exposes the title text view for showing a message.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xx.specialguests.R;

public class EmptyView extends RelativeLayout {

    public TextView titleView;

    public EmptyView(Context context) {
        this(context,null);
    }


    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_empty,this);
        // This lookup works only after inflate has added the layout's views to this container.
        titleView = findViewById(R.id.title);
    }

    public void setTitle(String msg) {
        titleView.setText(msg);
    }
}
