/*
 * Shows VIP payment plans as RecyclerView rows, each with a VipPayBean's level name, explanation,
 * price, per-unit price and a short tier label chosen by row position. Selection lives in the
 * beans' isSelect flags: setDataSelect clears every flag, sets at most one, then redraws all rows
 * so the selected row shows its check mark and highlighted background. Row taps go to the
 * registered item-click listener tagged OnEventConstant.ITME_VIP, and with no listener set a tap
 * does nothing.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.xx.specialguests.R;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.VipPayBean;

public class VipAdapter extends SimpleRecAdapter<VipPayBean, VipAdapter.ViewHolder> {

    /**
     * Labels for rows 0 to 2, indexed by position.
     */
    private String[] detailLabels = new String[]{"入门级别", "最优性价比", "全年无忧"};

    public VipAdapter(Context context) {
        super(context);
    }

    /**
     * An index of -1 leaves nothing selected, and any other index must be inside the data list.
     * For example, setDataSelect(1) on three plans leaves only plan 1 flagged, and
     * notifyDataSetChanged rebinds every row so the previous selection loses its highlight.
     */
    public void setDataSelect(int index) {
        for (VipPayBean bean : getDataSource()) {
            bean.isSelect = false;
        }
        if (index != -1) {
            getDataSource().get(index).isSelect = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        VipPayBean bean = data.get(position);
        // Rows past index 2 reuse the text of the last label, which keeps the array index in range
        // for longer lists.
        if (position > 2) {
            holder.detail.setText("（全年无忧）");
        } else {
            holder.detail.setText("（" + detailLabels[position] + "）");
        }
        // A defaultX of 1 shows the recommendation badge and any other value hides it; both
        // branches are needed because holders are recycled.
        if (bean.defaultX == 1) {
            holder.tuijian.setVisibility(View.VISIBLE);
        } else {
            holder.tuijian.setVisibility(View.GONE);
        }
        // Both branches reset visibility and background, so a recycled holder never keeps another
        // row's selected look.
        if (bean.isSelect) {
            holder.select.setVisibility(View.VISIBLE);
            holder.viewBg.setBackgroundResource(R.drawable.new_select);
        } else {
            holder.select.setVisibility(View.GONE);
            holder.viewBg.setBackgroundResource(R.drawable.new_people2);
        }
        holder.type.setText(bean.level_name);
        holder.title.setText(bean.explain);
        holder.money.setText(bean.money + "元");
        holder.mark.setText("（" + bean.average_money + "元/个）");
        // The listener keeps the position from this bind and reports it, the bean at that position
        // and the holder to the click listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), OnEventConstant.ITME_VIP, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vip;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tuijian)
        ImageView tuijian;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.img_vip)
        ImageView imgVip;
        @BindView(R.id.linerlayout1)
        LinearLayout linerlayout1;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.mark)
        TextView mark;
        @BindView(R.id.linerlayout2)
        LinearLayout linerlayout2;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.detail)
        TextView detail;
        @BindView(R.id.ViewBg)
        RelativeLayout viewBg;
        @BindView(R.id.select)
        ImageView select;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
