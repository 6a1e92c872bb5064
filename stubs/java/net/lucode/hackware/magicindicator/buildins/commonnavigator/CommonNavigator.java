// Stand-in for MagicIndicator's CommonNavigator: a row of adapter-made titles following the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final LinearLayout titles;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        // The titles sit in a plain LinearLayout, so in wrap-content mode they never scroll, while
        // the library's CommonNavigator puts them in a HorizontalScrollView when adjust mode is
        // off.
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** True: the titles share the width evenly. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        titles.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titles.addView(title, lp);
        }
        if (selected < count) {
            onPageSelected(selected);
        }
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titles.getChildAt(index);
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    // The page at position leaves and the next one enters as the offset grows.
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.getChildCount();
        if (position + 1 < count) {
            // leftToRight is always true in this stub, while the library's navigator passes the
            // actual scroll direction.
            title(position).onLeave(position, count, positionOffset, true);
            title(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
