/*
 * A popup that shows stickers on swipeable pages, one page per entry in stickerPath, above a strip
 * of icon tabs. Each page is a four-column grid filled by its own StickerAdapter. Picking a
 * sticker passes its path to selectStickerListener and closes the popup. The tab strip is bound to
 * the pager, so swipes scale the tab icons and tab clicks change the page. The constructor calls
 * init, which reads views from getContentView(), so it relies on the layout from
 * onCreateContentView already being in place when init runs.
 */
package com.xx.specialguests.ui.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.xx.specialguests.R;
import com.xx.specialguests.adapter.StickerAdapter;
import com.xx.specialguests.adapter.ViewAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import razerdp.basepopup.BasePopupWindow;

public class StickerDialog extends BasePopupWindow {

    /**
     * Each path is handed to StickerAdapter.addStickerImages to fill one page, and the array order
     * is the page order.
     */
    public static final String[] stickerPath = new String[]{"tblb/type1", "tblb/type2", "tblb/type3", "tblb/type4", "tblb/type5", "tblb/type6", "tblb/type7"};

    public static final String[] stickerPathName = new String[]{"表情1", "表情2", "表情3", "表情4", "表情5", "表情6"};

    /**
     * When this is null, tapping a sticker does nothing and the popup stays open.
     */
    public SelectStickerListener selectStickerListener;

    private RelativeLayout closeView;

    /**
     * Tab icons are looked up by page position, so this array needs at least as many entries as
     * stickerPath has pages.
     */
    public static int[] typeImages = new int[]{R.mipmap.type1, R.mipmap.type2, R.mipmap.type3, R.mipmap.type4, R.mipmap.type5, R.mipmap.type6, R.mipmap.type7};

    public StickerDialog(Context context) {
        super(context);
        init();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.dialogout);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.dialogin);
    }

    ViewPager viewPager;

    MagicIndicator pageIndicator;

    /**
     * Builds one grid page per sticker path, then builds a tab per page and ties the tabs to the
     * pager.
     */
    public void init(){
        viewPager = getContentView().findViewById(R.id.viewpager);
        closeView = getContentView().findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        pageIndicator = getContentView().findViewById(R.id.page_tab);
        List<View> views = new ArrayList<>();
        for(String path:stickerPath){
            // A new page layout and a new adapter are made for each path, so pages never share a
            // grid.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_recycleview_sticker,null);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            StickerAdapter adapter = new StickerAdapter(getContext());
            RecyclerView recyclerView =  view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(layoutManager);
            // With no item animator, changes to the grid's items appear at once without animation.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(adapter);
            adapter.addStickerImages(path);
            adapter.setSelectStickerListener(new StickerAdapter.SelectStickerListener() {
                @Override
                public void selectPath(String url) {
                    // Forwards the path first and then dismisses, and does both only when a
                    // listener has been set.
                    if(selectStickerListener != null){
                        selectStickerListener.selectPath(url);
                        dismiss();
                    }
                }
            });
            views.add(view);
        }
        ViewAdapter viewAdapter = new ViewAdapter(views);
        viewPager.setAdapter(viewAdapter);
        final CommonNavigator navigator = new CommonNavigator(getContext());

        // In adjust mode the tabs divide the strip's width between them.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the pager's page count, which is the length of
                // stickerPath.
                return viewAdapter == null ? 0 : viewAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                // load custom layout
                View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_pager_title, null);
                final ImageView tabIcon = customLayout.findViewById(R.id.title_img);
                tabIcon.setImageResource(typeImages[position]);
                commonPagerTitleView.setContentView(customLayout);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {                                                            // 进入
                        // Grows from 0.8 to about 1.0 as the tab becomes current; for example,
                        // enterPercent 0.25 gives 0.85.
                        tabIcon.setScaleX(enterPercent * 0.20000005f + 0.8f);
                        tabIcon.setScaleY(enterPercent * 0.20000005f + 0.8f);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {                                                            // 退出
                        // Shrinks from 1.0 to about 0.8 as the tab leaves, e.g. leavePercent 0.5
                        // gives 0.9.
                        tabIcon.setScaleX(1.0f - leavePercent * 0.20000005f);
                        tabIcon.setScaleY(1.0f - leavePercent * 0.20000005f);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab clicks only move the pager, and the binding below then updates the
                        // tabs.
                        viewPager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the current tab is marked only by the icon scaling.
                return null;
            }
        });
        pageIndicator.setNavigator(navigator);
        // Binding feeds the pager's scroll and page events to the navigator, which drives onEnter
        // and onLeave.
        ViewPagerHelper.bind(pageIndicator, viewPager);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_sticker);
    }

    public void setSelectStickerListener(SelectStickerListener selectStickerListener) {
        this.selectStickerListener = selectStickerListener;
    }

    public interface SelectStickerListener{
        void selectPath(final String path);
    }

}
