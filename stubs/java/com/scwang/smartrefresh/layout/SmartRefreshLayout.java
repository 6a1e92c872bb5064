// Stand-in for SmartRefreshLayout 1.0.x: pull down to refresh, reach the list's end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    // Set while a load-more runs, so one end-of-list reach asks only once.
    private boolean loading;
    private RecyclerView list;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = findList(this);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // At the end after a scroll down; a list that fits the screen needs the pull-up.
                    if (!recyclerView.canScrollVertically(1) && (dy > 0 || recyclerView.canScrollVertically(-1))) {
                        loadmore();
                    }
                }
            });
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Starts a refresh at once. */
    public void autoRefresh() {
        // No refreshing state is kept, so every call reaches onRefresh again, even before
        // finishRefresh; the library ignores new refreshes while one is running.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void finishRefresh() {
    }

    public void finishLoadmore() {
        loading = false;
    }

    private void loadmore() {
        if (enableLoadmore && !loading && loadmoreListener != null) {
            loading = true;
            loadmoreListener.onLoadmore(this);
        }
    }

    private boolean contentCanScroll(int direction) {
        View content = list != null ? list : getChildAt(0);
        return content != null && content.canScrollVertically(direction);
    }

    // A drag the content cannot follow is taken over: down at the top refreshes, up at the end loads more.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && !contentCanScroll(-1)) || (dy < -touchSlop && !contentCanScroll(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // Here a drag only has to pass the touch slop to start a refresh; the library waits
            // until the header has been pulled out far enough.
            if (dy > touchSlop) {
                autoRefresh();
            } else if (dy < -touchSlop) {
                loadmore();
            }
        }
        return true;
    }
}
