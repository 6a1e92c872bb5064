/*
 * Binds HomeUserBean rows of the unlocked list into item_user rows. Taps on the avatar, eye icon,
 * row and more button go to the item-click callback of the base SimpleRecAdapter, along with a
 * code that names the tapped view. getLayoutId and newViewHolder supply the row layout and holder.
 * onBindViewHolder reads the bean from getDataSource, fills text and images, and wires the four
 * listeners. The layout matches UserAdapter's, but here the avatar also reports taps, and the
 * callback takes no extra zero argument.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.xx.specialguests.R;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.utils.ImageLoadManager;
import com.xx.specialguests.widget.MyImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UnlockedAdapter extends SimpleRecAdapter<HomeUserBean, UnlockedAdapter.ViewHolder> {

    public UnlockedAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public UnlockedAdapter.ViewHolder newViewHolder(View itemView) {
        return new UnlockedAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UnlockedAdapter.ViewHolder holder, final int position) {
        // The first img_list entry supplies both the mood text and the photo; an empty list leaves
        // both blank.
        final HomeUserBean homeUserBean = getDataSource().get(position);

        //设置头像
        ImageLoadManager.getInstant().displayHeadImageView(context, holder.headerView, homeUserBean.image, 0);
        //设置昵称
        holder.userName.setText(homeUserBean.name);
        //设置眼睛标志
        if (homeUserBean.is_unlock == 1) {
            holder.img.setImageResource(R.mipmap.locked);
        } else {
            holder.img.setImageResource(R.mipmap.getid);
        }
        //设置心情
        holder.mark.setText(homeUserBean.img_list.size() > 0 ? homeUserBean.img_list.get(0).content : "");
        //设置图片张数
        holder.pager.setText(homeUserBean.img_list.size() + "");
        String url = "";
        if (homeUserBean.img_list.size() > 0) {
            url = homeUserBean.img_list.get(0).image;
        }
        // The photo uses the same displayHeadImageView loader as the avatar, with the same last
        // argument 0.
        ImageLoadManager.getInstant().displayHeadImageView(context, holder.photo, url, 0);
        //设置基本信息
        holder.place.setText(CommonUtils.getFirstLine(homeUserBean.city, homeUserBean.stature));
        holder.birthday.setText(CommonUtils.getSecondLine(homeUserBean.age, homeUserBean.seat, homeUserBean.vocation));

        // Listeners are set again on each bind and replace those of the item the holder showed
        // before. The code tells the receiver which view was tapped: 100002 for img_id, 100010 for
        // the whole row, 100000 for more, 100004 for the avatar.
        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // position and homeUserBean are the values captured at this bind. holder is
                    // passed along so the receiver can reach the row's views.
                    getRecItemClick().onItemClick(position, homeUserBean, OnEventConstant.UNLOCKDETAIL, holder);
                }
            }
        });
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, homeUserBean, OnEventConstant.HOMEWX, holder);
                }
            }
        });
        holder. itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, homeUserBean,OnEventConstant.ITEM_CLICK,holder);
                }
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, homeUserBean, OnEventConstant.HOMEMORE, holder);
                }
            }
        });
    }
    /**
     * The fields are not private so that the binding class in the same package can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerView)
        CircleImageView headerView;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.photo)
        public MyImageView photo;
        @BindView(R.id.img_id)
        public ImageView img;
        @BindView(R.id.place)
        public TextView place;
        @BindView(R.id.birthday)
        public TextView birthday;
        @BindView(R.id.mark1)
        TextView mark;
        @BindView(R.id.pager1)
        TextView pager;

        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field through UnlockedAdapter$ViewHolder_ViewBinding. The
            // returned Unbinder is discarded here.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user;
    }
}
