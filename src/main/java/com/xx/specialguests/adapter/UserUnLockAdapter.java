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
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.present.person.UnLockDetailPresent;
import com.xx.specialguests.utils.ImageLoadManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Reuses the item_user layout but binds only the avatar, the name and the more button. The other
 * views in the row keep their inflated state.
 */
public class UserUnLockAdapter extends RecyclerView.Adapter<UserUnLockAdapter.ViewHolder> {
    RecyclerItemCallback itemCallback;
    private Context context;
    List<HomeUserBean> userBeans;
    private UnLockDetailPresent presenter;

    public UserUnLockAdapter(List<HomeUserBean> userBeans, Context context, UnLockDetailPresent presenter) {
        this.context = context;
        this.userBeans = userBeans;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return userBeans == null ? 0 : userBeans.size();
    }

    public List<HomeUserBean> getUserbeans() {
        return userBeans;
    }

    public void setRecyclerItemCallback(RecyclerItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Only image and name are read here, so img_list may be empty.
        final HomeUserBean homeUserBean = getUserbeans().get(position);

        //设置头像
        ImageLoadManager.getInstant().displayHeadImageView(context, holder.headerView, homeUserBean.image, 0);

        //设置昵称
        holder.userName.setText(homeUserBean.name);

        // Only the more button reports a click, with 0 and code 100000. It is set again on each
        // bind for the item now shown.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback!=null){
                    itemCallback.onItemClick(position,homeUserBean,0,100000,holder);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerView)
        CircleImageView headerView;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.more)
        ImageView more;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
