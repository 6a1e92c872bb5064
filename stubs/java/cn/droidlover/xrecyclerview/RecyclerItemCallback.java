// Stand-in for XRecyclerView's RecyclerItemCallback: item clicks reported by adapters.
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, F> {

    public void onItemClick(int position, T model, int tag, F holder) {
    }
}
