// Stand-in for XRecyclerView's RecyclerAdapter (the fork's short field names a and b included).
package cn.droidlover.xrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {

    /** a and context are the same object. */
    protected Context a;
    protected Context context;
    /** b and data are the same list; it is only changed in place. */
    protected List<T> b = new ArrayList<>();
    protected List<T> data = b;

    private RecyclerItemCallback<T, F> recItemClick;

    public RecyclerAdapter(Context context) {
        this.a = context;
        this.context = context;
    }

    public List<T> getDataSource() {
        return b;
    }

    public void addData(List<T> list) {
        b.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        b.clear();
        b.addAll(copy);
        notifyDataSetChanged();
    }

    public void clearData() {
        b.clear();
        notifyDataSetChanged();
    }

    public void removeElement(int position) {
        b.remove(position);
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
        return b.size();
    }
}
