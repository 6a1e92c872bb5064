/*
 * Popup built from layout_mark_dialog that shows one image of a HomeUserBean with its stored
 * score, plus a second rating bar for entering a new mark. Any rating change on that bar is passed
 * to the optional listener and closes the dialog.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.bumptech.glide.Glide;
import com.xx.specialguests.R;
import com.xx.specialguests.modle.HomeUserBean;

import razerdp.basepopup.BasePopupWindow;

public class MarkDialog extends BasePopupWindow {
    ImageView headerImage;
    TextView scoreText;
    AppCompatRatingBar ratingBarApp, ratingBar;
    private OnMarkListener markListener;

    /**
     * index must be a valid position in bean.img_list; that one entry supplies the image loaded
     * with Glide, the score text and the displayed rating.
     */
    public MarkDialog(Context context, HomeUserBean bean, int index) {
        super(context);
        init();
        headerImage = getContentView().findViewById(R.id.image_header);
        scoreText = getContentView().findViewById(R.id.score);
        ratingBarApp = getContentView().findViewById(R.id.ratingbarApp);
        ratingBar = getContentView().findViewById(R.id.ratingbar);
        // Only ratingBarApp has this listener, so setRating on ratingBar below does not trigger
        // it; any change to ratingBarApp, by touch or by code, reports v and dismisses.
        ratingBarApp.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (markListener != null) {
                    markListener.listener(v);
                }
                MarkDialog.this.dismiss();
            }
        });
        Glide.with(context).load(bean.img_list.get(index).image).into(headerImage);
        scoreText.setText("" + bean.img_list.get(index).score);
        ratingBar.setRating(bean.img_list.get(index).score);
    }

    private void init() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_mark_dialog);
    }

    public void setOnMoreListener(OnMarkListener markListener) {
        this.markListener = markListener;
    }

    public interface OnMarkListener {
        void listener(float value);
    }
}
