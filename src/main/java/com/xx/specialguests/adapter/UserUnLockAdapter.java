/*
 * Shows unlocked users from a caller-supplied list in item_user_unlock rows. Each bind sets avatar
 * and name, gives the photo card the position, bean, presenter, callback and holder through
 * initUnlockView, and wires the more button itself. The presenter comes only from the constructor
 * and is passed unchanged to each card.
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
import com.xx.specialguests.present.person.UnLockDetailPresent;
import com.xx.specialguests.utils.ImageLoadManager;
import com.xx.specialguests.widget.HomePhotoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * One card a row: avatar, name, the more button and the HomePhotoView photo card.
 */
public class UserUnLockAdapter extends RecyclerView.Adapter<UserUnLockAdapter.ViewHolder> {
    RecyclerItemCallback itemCallback;
    private Context context;
    List<HomeUserBean> userBeans;
    /**
     * Held only to pass to each row's initUnlockView.
     */
    private UnLockDetailPresent presenter;

    public UserUnLockAdapter(List<HomeUserBean> userBeans, Context context, UnLockDetailPresent presenter) {
        this.context = context;
        this.userBeans = userBeans;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and getUserbeans().get is not reached.
        return userBeans == null ? 0 : userBeans.size();
    }

    public List<HomeUserBean> getUserbeans() {
        return userBeans;
    }

    /**
     * Call this before rows are bound. initUnlockView receives the callback current at bind time,
     * so rows already bound keep the older one, while the more button reads this field at tap
     * time.
     */
    public void setRecyclerItemCallback(RecyclerItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_unlock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final HomeUserBean homeUserBean = getUserbeans().get(position);

        //设置头像
        ImageLoadManager.getInstant().displayHeadImageView(context, holder.headerView, homeUserBean.image, 0);

        //设置昵称
        holder.userName.setText(homeUserBean.name);

        // The more button reports 0 and code 100000; the card reports its star and WeChat taps.
        holder.photoView.initUnlockView(position, homeUserBean, presenter, itemCallback, holder);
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
     * These fields are not private, so the binding class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerView)
        CircleImageView headerView;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.photo_view)
        public HomePhotoView photoView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
