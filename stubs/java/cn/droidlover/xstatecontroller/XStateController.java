// Stand-in for XStateController: switches between its content children and an empty view.
package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class XStateController extends FrameLayout {

    private View emptyView;

    public XStateController(Context context) {
        super(context);
    }

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the view shown by showEmpty(); it starts hidden. */
    public void emptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        view.setVisibility(GONE);
        addView(view);
    }

    public void showEmpty() {
        show(true);
    }

    public void showContent() {
        show(false);
    }

    // With no empty view set, showEmpty() only hides the content.
    private void show(boolean empty) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == emptyView) == empty ? VISIBLE : GONE);
        }
    }
}
