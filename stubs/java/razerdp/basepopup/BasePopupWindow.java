// Stand-in for BasePopup 2.x's BasePopupWindow.
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public abstract class BasePopupWindow {

    private final Context context;
    private final View contentView;
    private final FrameLayout root;
    private Dialog dialog;
    private boolean showing;
    private boolean backPressEnable = true;
    private boolean outSideDismiss = true;

    public BasePopupWindow(Context context) {
        this.context = context;
        // The full-screen dimmed root holds the content; a tap outside the content's card dismisses.
        root = new FrameLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && outSideDismiss
                        && !onCard((int) event.getX(), (int) event.getY())) {
                    dismiss();
                }
                return true;
            }
        };
        root.setBackgroundColor(0x80000000);
        contentView = onCreateContentView();
        root.addView(contentView);
    }

    public abstract View onCreateContentView();

    /** Inflates the layout with the popup's root as parent, keeping its layout params. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    /** Dismiss animation; none by default. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Show animation; none by default. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    public void setBackPressEnable(boolean enable) {
        backPressEnable = enable;
    }

    public void setOutSideDismiss(boolean dismiss) {
        outSideDismiss = dismiss;
    }

    public boolean isShowing() {
        return showing;
    }

    public void showPopupWindow() {
        if (showing) {
            return;
        }
        if (dialog == null) {
            // The popup is a translucent full-screen Dialog around the dimmed root, whereas the
            // library's BasePopupWindow is built on an Android PopupWindow.
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
                @Override
                public void onBackPressed() {
                    if (backPressEnable) {
                        BasePopupWindow.this.dismiss();
                    }
                }
            };
            dialog.setContentView(root);
        }
        showing = true;
        dialog.show();
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    /** Closes the popup; with a dismiss animation the window goes once the animation's time is up. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            dialog.dismiss();
            return;
        }
        contentView.startAnimation(animation);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!showing) {
                    dialog.dismiss();
                }
            }
        }, animation.getDuration());
    }

    // The card is the content view, or, for a content view that fills the screen, one of its children.
    private boolean onCard(int x, int y) {
        Rect rect = new Rect();
        contentView.getHitRect(rect);
        if (!rect.contains(x, y)) {
            return false;
        }
        if (contentView.getWidth() < root.getWidth() || contentView.getHeight() < root.getHeight()
                || !(contentView instanceof ViewGroup)) {
            return true;
        }
        ViewGroup group = (ViewGroup) contentView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.getHitRect(rect);
            if (child.getVisibility() == View.VISIBLE && rect.contains(x - contentView.getLeft(), y - contentView.getTop())) {
                return true;
            }
        }
        return false;
    }
}
