/*
 * Binds a caller-supplied list of HomeUserBean into item_user rows for the home list. Taps on the
 * eye icon, the row and the more button are reported through RecyclerItemCallback. The adapter
 * keeps the caller's list, not a copy, and getUserbeans returns that same list, so changes made
 * through either must be followed by a notify call. Each bind fills avatar, name, mood, image
 * count, photo and two info lines, then installs three listeners. The avatar gets no listener
 * here.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xx.specialguests.R;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.utils.ImageLoadManager;
import com.xx.specialguests.widget.MyImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    /**
     * This stays null until setRecyclerItemCallback is called, and taps are ignored while it is
     * null.
     */
    RecyclerItemCallback itemCallback;
    private Context context;
    List<HomeUserBean> userBeans;

    public UserAdapter(List<HomeUserBean> userBeans, Context context) {
        this.context = context;
        this.userBeans = userBeans;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return userBeans == null ? 0 : userBeans.size();
    }

    public List<HomeUserBean> getUserbeans() {
        return userBeans;
    }

    /**
     * Listeners read this field when tapped, so a callback set after binding still reaches rows
     * already on screen.
     */
    public void setRecyclerItemCallback(RecyclerItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The first img_list entry supplies the mood text and the photo; an empty list leaves both
        // blank.
        final HomeUserBean homeUserBean = getUserbeans().get(position);

        //设置头像
        ImageLoadManager.getInstant().displayHeadImageView(context, holder.headerView, homeUserBean.image, 0);

        //设置昵称
        holder.userName.setText(homeUserBean.name);

        //设置心情
        holder.mark.setText(homeUserBean.img_list.size() > 0 ? homeUserBean.img_list.get(0).content : "");

        //设置图片张数
        holder.pager.setText(homeUserBean.img_list.size() + "");
        String url = "";
        if (homeUserBean.img_list.size() > 0) {
            url = homeUserBean.img_list.get(0).image;

        }
        ImageLoadManager.getInstant().displayHeadImageView(context, holder.photo, url, 0);

        //设置基本信息
        holder.place.setText(CommonUtils.getFirstLine(homeUserBean.city, homeUserBean.stature));
        // An is_unlock value of 1 shows the locked icon, and any other value shows getid.
        if (homeUserBean.is_unlock == 1) {
            holder.img.setImageResource(R.mipmap.locked);
        } else {
            holder.img.setImageResource(R.mipmap.getid);
        }
        holder.birthday.setText(CommonUtils.getSecondLine(homeUserBean.age, homeUserBean.seat, homeUserBean.vocation));

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemCallback!=null){
                    // Every listener here passes 0 as the third argument. The constant after it
                    // tells the receiver which view was tapped.
                    itemCallback.onItemClick(position,homeUserBean,0,OnEventConstant.HOMEWX,holder);
                }
            }
        });

        holder. itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback!=null){
                    itemCallback.onItemClick(position,homeUserBean,0,OnEventConstant.ITEM_CLICK,holder);
                }
            }
        });

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback!=null){
                    itemCallback.onItemClick(position,homeUserBean,0,OnEventConstant.HOMEMORE,holder);
                }
            }
        });
    }

    /**
     * Package-private or public fields let the binding class assign them, and public ones can also
     * be reached from callback receivers through holder.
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
            // Runs UserAdapter$ViewHolder_ViewBinding, which throws at creation if the row lacks
            // any bound id.
            ButterKnife.bind(this, view);
        }
    }
}
