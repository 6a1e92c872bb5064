/*
 * Builds a share card by inflating layout_share_view into itself and binding its children through
 * ButterKnife. A fixed drawable is loaded into eqcode at construction, while init loads two images
 * from the given sources into sharview and header with Glide. A shared counter tracks how many of
 * those two loads have finished, and the ViewLoad listener is told once both are ready. Set the
 * listener before calling init, because it is read as each load completes.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xx.specialguests.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareView extends RelativeLayout {

    @BindView(R.id.sharview)
    SelfAdaptionImageView sharview;
    @BindView(R.id.header)
    CircleImageView header;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.detail)
    TextView detail;

    @BindView(R.id.eqcode)
    ImageView eqcode;

    private Context context;


    ViewLoad loadListener;
    /**
     * Counts finished image loads; loadOk fires only when it equals exactly 2, and it is reset
     * only in the constructor, so the loads of a second init call bring it to 3 and 4 without
     * firing.
     */
    private int loadCount = 0;
    public ShareView(Context context) {
        this(context,null);
    }


    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_share_view, this);

        this.context = context;

        // Binding must come after the inflate call, since it looks up the children that inflate
        // has just added.
        ButterKnife.bind(this);
        loadCount = 0;
        Glide.with(this.context).load(R.mipmap.erwma).into(eqcode);
    }

    public void init(String header, String shareview) {



        Glide.with(context).asBitmap().load(shareview).into(new BitmapImageViewTarget(sharview) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                sharview.setImageBitmap(bitmap);
                // The two loads may finish in either order; whichever one brings the count to 2
                // calls loadOk.
                loadCount++;
                if (loadCount == 2 && loadListener != null) {
                    loadListener.loadOk();

                }
            }
        });

        Glide.with(context).asBitmap().load(header).into(new BitmapImageViewTarget(this.header) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                ShareView.this.header.setImageBitmap(bitmap);
                loadCount++;
                if (loadCount == 2 && loadListener != null) {
                    loadListener.loadOk();

                }
            }
        });




    }

    public interface ViewLoad {
        void loadOk();
    }

    public void setLoad(ViewLoad load) {
        this.loadListener = load;
    }
}
