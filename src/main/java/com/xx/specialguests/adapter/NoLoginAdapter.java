/*
 * Binds HomeUserBean profiles into item_user rows for a RecyclerView. Each row shows the avatar,
 * the name, the first entry of the user's image list with its text, the list's size, and two
 * summary lines built by CommonUtils. Three parts of a row report clicks through the base
 * adapter's item-click callback, each with its own OnEventConstant tag so one receiver can tell
 * them apart. Views reach the holder through ButterKnife, as set up in its constructor.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class NoLoginAdapter extends SimpleRecAdapter<HomeUserBean, NoLoginAdapter.ViewHolder> {

    public NoLoginAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * This hook and getLayoutId give SimpleRecAdapter the holder type and the layout it builds
     * rows from.
     */
    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // img_list is read without a null check, so each user must carry a list, though it may be
        // empty.
        final HomeUserBean user = getDataSource().get(position);
        ImageLoadManager.getInstant().displayHeadImageView(context, holder.headerView, user.image, 0);
        holder.userName.setText(user.name);
        // An empty img_list leaves the mood text and the photo blank.
        holder.mark.setText(user.img_list.size() > 0 ? user.img_list.get(0).content : "");
        // The count is shown as text: a user with 3 images shows 3, and one with none shows 0.
        holder.pager.setText(user.img_list.size() + "");
        String tmpImgUrl = user.img_list.size() > 0 ? user.img_list.get(0).image : "";
        // The icon is a fixed resource set on every bind, not data from the user.
        holder.img.setImageResource(R.mipmap.getid);
        ImageLoadManager.getInstant().displayHeadImageView(context, holder.photo, tmpImgUrl, 0);
        holder.place.setText(CommonUtils.getFirstLine(user.city, user.stature));
        holder.birthday.setText(CommonUtils.getSecondLine(user.age, user.seat, user.vocation));

        // User and position are captured when the row is bound; the item-click callback is fetched
        // at tap time and skipped when unset.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, user, OnEventConstant.HOMEWX, holder);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, user, OnEventConstant.ITEM_CLICK, holder);
                }
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, user, OnEventConstant.HOMEMORE, holder);
                }
            }
        });
    }

    /**
     * Fields are not private because the binding class assigns them directly from outside the
     * holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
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
                ButterKnife.bind(this, view);
            }

    }
}
