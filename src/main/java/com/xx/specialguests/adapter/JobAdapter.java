/*
 * Shows JobBean names in item_job cells. The name view's background reflects the bean's isSelect
 * flag. The selection is stored in the beans. setDataSelect clears every flag, sets one and
 * rebinds all cells. A tap does not select anything: it passes the position, bean, the
 * OnEventConstant.JOB_SELECT tag and the holder to the item-click listener, so the highlight
 * changes only when a caller calls setDataSelect.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.xx.specialguests.R;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.JobBean;

/**
 * Job names in a grid, with the selected cell highlighted.
 */
public class JobAdapter extends SimpleRecAdapter<JobBean, JobAdapter.JobHolder> {

    public JobAdapter(Context context) {
        super(context);
    }

    /**
     * Selects the job at index; -1 clears the selection.
     */
    public void setDataSelect(int index) {
        for (JobBean bean : getDataSource()) {
            bean.isSelect = false;
        }
        if (index != -1) {
            // An index other than -1 outside the list throws, with all flags already cleared.
            getDataSource().get(index).isSelect = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public JobHolder newViewHolder(View view) {
        return new JobHolder(view);
    }

    @Override
    public void onBindViewHolder(final JobHolder holder, final int position) {
        final JobBean bean = getDataSource().get(position);
        holder.name.setText(bean.name);
        // The cell has only this one view, so the name view also carries the highlight background.
        holder.name.setBackgroundResource(bean.isSelect ? R.drawable.new_select : R.drawable.new_people2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is set.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, OnEventConstant.JOB_SELECT, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_job;
    }

    public static class JobHolder extends RecyclerView.ViewHolder {
        TextView name;

        public JobHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
