/*
 * Shows a mixed list of MessageBean rows in two layouts, chosen by each bean's type field. Type 1
 * gets a star row with an avatar, a rating and a score, and every other type is bound as a system
 * row with a fixed heading, the bean's title and a time. getItemViewType passes the type to
 * onCreateViewHolder, which inflates the matching holder, and onBindViewHolder branches on the
 * same field again, so both steps must agree on the type values. Taps and long presses on a row go
 * to an optional RecyclerItemCallback set through setRecyclerItemCallback.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.xx.specialguests.R;
import com.xx.specialguests.modle.MessageBean;
import com.xx.specialguests.utils.DateUtil;
import com.xx.specialguests.utils.ImageLoadManager;

public class MessageListAdapter extends RecyclerAdapter<MessageBean, RecyclerView.ViewHolder> {

    public final static int ITEM_TYPE_STAR = 1;
    public final static int ITEM_TYPE_SYS = 2;
    /**
     * Tag passed to both the click and the long-click callback, so a receiver can tell the two
     * gestures apart only by which method is called, not by this tag.
     */
    public final static int ITEM_DELETE = 100007;

    public MessageListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type is the view type, so onCreateViewHolder receives 1 or 2 for the two
        // known layouts.
        return data.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Any type other than ITEM_TYPE_STAR falls to the else branch and is cast to
        // SysMessageViewHolder.
        if (data.get(position).type == ITEM_TYPE_STAR) {
            StarMessageViewHolder starHolder = (StarMessageViewHolder) holder;
            starHolder.title.setText("收到" + data.get(position).content + "草莓");
            // Content is parsed as a float for the rating, so star messages need numeric content;
            // for content "4" the title embeds 4, the bar shows 4.0 stars and the score text reads
            // 4.
            starHolder.ratingBar.setRating(Float.parseFloat(data.get(position).content));
            starHolder.score.setText("" + data.get(position).content);
            ImageLoadManager.getInstant().displayHeadImageView(context, starHolder.avatar, data.get(position).img_url, 0);
            starHolder.timeText.setText(DateUtil.getMsgNoticeDisplay(DateUtil.getDate(data.get(position).create_time)));
            // Status 1 hides the red dot and any other value shows it; both branches set
            // visibility because a recycled holder keeps the previous row's state.
            if (data.get(position).status == 1) {
                starHolder.redDot.setVisibility(View.GONE);
            } else {
                starHolder.redDot.setVisibility(View.VISIBLE);
            }
        } else {
            SysMessageViewHolder sysHolder = (SysMessageViewHolder) holder;
            if (data.get(position).status == 1) {
                sysHolder.redDot.setVisibility(View.GONE);
            } else {
                sysHolder.redDot.setVisibility(View.VISIBLE);
            }
            sysHolder.sysTitle.setText("系统消息");
            sysHolder.detail.setText(data.get(position).title);
            sysHolder.time.setText(DateUtil.getMsgNoticeDisplay(DateUtil.getDate(data.get(position).create_time)));
        }


        // The listener captures the position when the row is bound and is replaced on each bind,
        // but the callback is read at tap time, so setting it after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onItemClick(position, data.get(position), ITEM_DELETE, holder);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (itemCallback != null) {
                    itemCallback.onItemLongClick(position, data.get(position), ITEM_DELETE, holder);
                }

                // Returning false leaves the long press unconsumed, so the view's normal touch
                // handling continues after the callback.
                return false;
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_STAR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_star, parent, false);
            return new StarMessageViewHolder(view);
        } else if (viewType == ITEM_TYPE_SYS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_sys, parent, false);
            return new SysMessageViewHolder(view);
        }
        return null;
    }


    class StarMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private AppCompatRatingBar ratingBar;
        private TextView timeText;
        private TextView score;
        private ImageView avatar;
        private ImageView redDot;

        public StarMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.message_title);
            ratingBar = itemView.findViewById(R.id.ratingbar);
            timeText = itemView.findViewById(R.id.time);
            score = itemView.findViewById(R.id.score);
            avatar = itemView.findViewById(R.id.header);
            redDot = itemView.findViewById(R.id.isred);
        }
    }

    class SysMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView sysTitle;
        private TextView detail;
        private TextView time;
        private ImageView redDot;

        public SysMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            sysTitle = itemView.findViewById(R.id.sys_title);
            detail = itemView.findViewById(R.id.detail);
            time = itemView.findViewById(R.id.time);
            redDot = itemView.findViewById(R.id.isred);

        }
    }


    public void setRecyclerItemCallback(RecyclerItemCallback recyclerItemCallback) {
        this.itemCallback = recyclerItemCallback;
    }

    /**
     * Optional; each listener checks it for null before calling, so leaving it unset makes taps do
     * nothing.
     */
    RecyclerItemCallback itemCallback;

    /**
     * Base class with empty methods, so a caller overrides only the gesture it cares about.
     */
    public static class RecyclerItemCallback {

        public void onItemClick(int position, MessageBean model, int tag, RecyclerView.ViewHolder holder) {

        }

        public void onItemLongClick(int position, MessageBean model, int tag, RecyclerView.ViewHolder holder) {

        }


    }
}
