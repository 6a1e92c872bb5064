// Stand-in for XRecyclerView's RecyclerAdapter.
package cn.droidlover.xrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {

    protected Context context;
    /** The rows; the list is only changed in place. */
    protected List<T> data = new ArrayList<>();

    private RecyclerItemCallback<T, F> recItemClick;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public List<T> getDataSource() {
        return data;
    }

    public void addData(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeElement(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void setRecItemClick(RecyclerItemCallback<T, F> callback) {
        recItemClick = callback;
    }

    public RecyclerItemCallback<T, F> getRecItemClick() {
        return recItemClick;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
