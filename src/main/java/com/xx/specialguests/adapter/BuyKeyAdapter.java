/*
 * Shows VipPayBean packs in item_buy_key cells, each with its key count, its price and a
 * background that depends on the bean's isSelect flag. The selection lives in the beans
 * themselves. setDataSelect rewrites every flag and rebinds all rows. A tap never changes the
 * selection: it only hands the position, bean, tag and holder to SimpleRecAdapter's item-click
 * listener. The highlight therefore moves only when a caller calls setDataSelect.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.xx.specialguests.R;
import com.xx.specialguests.modle.VipPayBean;

/**
 * Key packs in a grid: key count and price, with the selected cell highlighted.
 */
public class BuyKeyAdapter extends SimpleRecAdapter<VipPayBean, BuyKeyAdapter.ViewHolder> {

    public BuyKeyAdapter(Context context) {
        super(context);
    }

    /**
     * Selects the pack at index; -1 clears the selection.
     */
    public void setDataSelect(int index) {
        // Clearing every flag first keeps at most one pack highlighted, whatever was selected
        // before.
        for (VipPayBean bean : getDataSource()) {
            bean.isSelect = false;
        }
        if (index != -1) {
            // Any index other than -1 must lie inside the list, or get throws after the flags have
            // already been cleared.
            getDataSource().get(index).isSelect = true;
        }
        // A full refresh rebinds both the old and the new selected cell, since the old position is
        // not kept anywhere.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final VipPayBean bean = getDataSource().get(position);
        // For example, number 5 and money 30 show "5个钥匙" and "¥30".
        holder.number.setText(bean.number + "个钥匙");
        holder.money.setText("¥" + bean.money);
        holder.viewBg.setBackgroundResource(bean.isSelect ? R.drawable.new_select : R.drawable.new_people2);
        // The position is captured when the cell is bound, so it is correct only while every list
        // change is followed by a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // With no listener set, taps are ignored.
                    getRecItemClick().onItemClick(position, bean, 100003, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_buy_key;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout viewBg;
        TextView number;
        TextView money;

        public ViewHolder(View itemView) {
            super(itemView);
            viewBg = itemView.findViewById(R.id.ViewBg);
            number = itemView.findViewById(R.id.number);
            money = itemView.findViewById(R.id.money);
        }
    }
}
