/*
 * Shows the image files of one asset folder as stickers and reports the asset path of a tapped
 * sticker. addStickerImages fills the path list from the folder and refreshes the view.
 * onBindViewHolder loads each image with Glide and stores its path as the view's tag. One shared
 * click listener reads that tag back and hands it to the listener set through
 * setSelectStickerListener.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xx.specialguests.R;
import com.xx.specialguests.widget.EqualImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ImageHolder> {

    /**
     * Paths are relative to the assets root, built as folder plus separator plus file name, e.g.
     * "stickers/a.png" for folder "stickers" and file "a.png".
     */
    private List<String> stickerPaths = new ArrayList<>();
    private Context context;


    public StickerAdapter(Context context){
        this.context=context;
    }
    public void addStickerImages(String path){
        // Each call replaces the previous folder's stickers instead of adding to them. If listing
        // the folder throws, the list stays empty and the view is still refreshed.
        stickerPaths.clear();
        try {
            for(String file:context.getAssets().list(path)){
                stickerPaths.add(path+File.separator+file);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return stickerPaths.size();
    }

    private SelectStickerListener selectStickerListener;

    public void setSelectStickerListener(SelectStickerListener stickerListener){
        this.selectStickerListener=stickerListener;
    }


    public interface SelectStickerListener {
        public void selectPath(String path);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        String path = stickerPaths.get(position);
        Glide.with(context)
                .load("file:///android_asset/" + path)
                .into(holder.image);
        // The tag carries the path to the shared listener, so one listener instance serves every
        // row.
        holder.image.setTag(path);
        holder.image.setOnClickListener(clickListener);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sticker_item,parent,false);
        return new ImageHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item reports the same view type, so onCreateViewHolder ignores viewType.
        return 1;
    }


    public class ImageHolder extends RecyclerView.ViewHolder {
        public EqualImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
        }
    }

    private StickerClickListener clickListener=new StickerClickListener();
    private final class StickerClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            String path= (String) v.getTag();
            // Taps made before a listener is set are dropped.
            if(selectStickerListener!=null){
                selectStickerListener.selectPath(path);
            }
        }
    }
}
