/*
 * Fills PhotoActivity's image, sticker and button fields with views looked up by id, and sends
 * clicks on the go, select and back views to onViewClicked through debouncing listeners. The
 * clickable views are also kept in this binding's own fields, so unbind can remove their listeners
 * after the activity's fields are nulled. unbind then hands over to the base binding. The
 * one-argument constructor searches the window's decor view.
 */
package com.xx.specialguests.ui.photo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;
import com.xx.specialguests.widget.editimage.view.StickerView;
import com.xx.specialguests.widget.editimage.view.imagezoom.ImageViewTouch;

public class PhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PhotoActivity target;
    /**
     * Held here so unbind can still reach these views after nulling the activity's fields.
     */
    private View goView;
    private View selectView;
    private View backView;

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        PhotoActivity target = this.target;
        // A second unbind throws, since the first one has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imageMain = null;
            target.mStickerView = null;
            target.go = null;
            target.select = null;
            target.back = null;
            // Each listener captures target, so removing it stops the views from holding the
            // activity after unbind.
            goView.setOnClickListener(null);
            goView = null;
            selectView.setOnClickListener(null);
            selectView = null;
            backView.setOnClickListener(null);
            backView = null;
            super.unbind();
        }
    }

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
        super(target, source);
        this.target = target;
        target.imageMain = Utils.findRequiredViewAsType(source, R.id.image_main, "field 'imageMain'", ImageViewTouch.class);
        target.mStickerView = Utils.findRequiredViewAsType(source, R.id.sticker_panel, "field 'mStickerView'", StickerView.class);
        // The description names both the field and the click method, so a missing view reports
        // both uses of the id.
        View view = Utils.findRequiredView(source, R.id.go, "field 'go' and method 'onViewClicked'");
        target.go = Utils.castView(view, R.id.go, "field 'go'", ImageView.class);
        this.goView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap on go starts only one sticker task.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
        target.select = Utils.castView(view, R.id.select, "field 'select'", ImageView.class);
        this.selectView = view;
        // Same debouncing for select, so one tap opens the sticker dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        this.backView = view;
        // Back clicks also pass through onViewClicked, which leaves sticker mode or closes the
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
