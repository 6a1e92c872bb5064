/*
 * A card that shows one user's photos as a horizontally paged carousel, with a page counter, a
 * caption, a score with a star, and a button whose label and background follow the user's
 * is_unlock flag. initView and initUnlockView fill the card from a HomeUserBean for two different
 * list adapters. Each builds a fresh ViewPagerLayoutManager and PhotoBannerAdapter, and its page
 * listener keeps the caption, counter, score, star and selectedIndex in step with the visible
 * photo. The star row and the button pass the position, the user, selectedIndex and an event
 * constant to the RecyclerItemCallback. setScore and updateWxView let the caller refresh the card
 * afterwards.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.xx.specialguests.R;
import com.xx.specialguests.adapter.PhotoBannerAdapter;
import com.xx.specialguests.adapter.RecyclerItemCallback;
import com.xx.specialguests.adapter.UserAdapter;
import com.xx.specialguests.adapter.UserUnLockAdapter;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.modle.UserPhotoInfo;
import com.xx.specialguests.present.main.HomePagePresent;
import com.xx.specialguests.present.person.UnLockDetailPresent;

public class HomePhotoView extends RelativeLayout {

    @BindView(R.id.banner)
    HorizontalRecyclerView banner;
    @BindView(R.id.mark)
    TextView mark;
    @BindView(R.id.pager)
    TextView pager;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.star_num)
    TextView starNum;
    @BindView(R.id.wx_id)
    TextView wxId;
    @BindView(R.id.star_ll)
    LinearLayout star_ll;
    /**
     * Set on every init call. The click listeners capture the final parameter of the same name,
     * not this field.
     */
    RecyclerItemCallback itemCallback;
    private Context context;
    /**
     * Index of the photo on screen. It is reset to 0 on each bind that gets past the list checks
     * and updated by onPageSelected. The click callbacks read it at tap time.
     */
    private int selectedIndex;

    public HomePhotoView(Context context) {
        this(context, null);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public HomePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_home_photo, this);
        this.context = context;
        // Binding must follow the inflate, because the bound ids exist only in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    public void initUnlockView(final int position, final HomeUserBean userBean,
                               UnLockDetailPresent present, final RecyclerItemCallback itemCallback,
                               final UserUnLockAdapter.ViewHolder holder) {
        this.itemCallback = itemCallback;
        // With a null list the method returns before resetting selectedIndex or any view. With an
        // empty list it returns right after the reset. In both cases the earlier click listeners
        // stay in place.
        if(userBean.img_list == null) return;
        selectedIndex = 0;
        if (userBean.img_list.size() == 0) return;
        // With a single photo the counter is hidden, but its text is still set to "1/1".
        if (userBean.img_list.size() <= 1) {
            pager.setVisibility(GONE);
        } else {
            pager.setVisibility(VISIBLE);
        }
        // Starts at "1/n", for example "1/4" for four photos.
        pager.setText("1/" + userBean.img_list.size());
        mark.setText(userBean.img_list.get(0).content);
        starNum.setText("印象分 " + userBean.img_list.get(0).score);
        // Clears any fling listener left on the banner from an earlier bind before the new layout
        // manager goes in.
        banner.setOnFlingListener(null);
        // An is_score of 1 shows the full star; any other value shows the other star image.
        if (userBean.img_list.get(0).is_score == 1) {
            star.setImageResource(R.mipmap.img_star_full);
        } else {
            star.setImageResource(R.mipmap.img_star_nb);
        }
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(context, OrientationHelper.HORIZONTAL);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int index, boolean bottom) {
                // index is used directly on img_list, the same list given to the adapter, so pages
                // and data stay aligned.
                mark.setText(userBean.img_list.get(index).content);
                // The expression is evaluated left to right, so index + 1 is added before the
                // strings are joined. For example, index 2 of 5 photos gives "3/5".
                pager.setText(index + 1 + "/" + userBean.img_list.size());
                starNum.setText("印象分 " + userBean.img_list.get(index).score);
                selectedIndex = index;
                if (userBean.img_list.get(index).is_score == 1) {
                    star.setImageResource(R.mipmap.img_star_full);
                } else {
                    star.setImageResource(R.mipmap.img_star_nb);
                }
            }

        });
        // A new adapter per bind replaces the old one. setData gets the same list that the page
        // listener reads.
        RecyclerAdapter<UserPhotoInfo, PhotoBannerAdapter.PhotoInfoHolder> adapter =
                new PhotoBannerAdapter(context);
        banner.setLayoutManager(manager);
        banner.setAdapter(adapter);
        adapter.setData(userBean.img_list);
        star_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    // selectedIndex is read when the star row is tapped, so the callback gets the
                    // photo on screen at that moment.
                    itemCallback.onItemClickPhoto(position, userBean, selectedIndex, OnEventConstant.HOMESTAR, holder);
                }
            }
        });
        // An is_unlock of 1 shows the viewed label on the gray background; any other value shows
        // the prompt on the normal background. updateWxView repeats this choice for later changes.
        if (userBean.is_unlock == 1) {
            wxId.setText("我已查看");
            wxId.setBackground(getResources().getDrawable(R.drawable.wx_circle_gray));
        } else {
            wxId.setText("查看微信");
            wxId.setBackground(getResources().getDrawable(R.drawable.wx_circle));
        }
        wxId.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onItemClick(position, userBean, selectedIndex, OnEventConstant.HOMEWX, holder);
                }
            }
        });

    }

    /**
     * Binds the card the same way as initUnlockView, but for UserAdapter holders. A null or empty
     * list returns before selectedIndex is reset.
     */
    public void initView(final int position, final HomeUserBean userBean,
                         HomePagePresent present, final RecyclerItemCallback itemCallback,
                         final UserAdapter.ViewHolder holder) {
        this.itemCallback = itemCallback;
        if (userBean.img_list == null || userBean.img_list.size() == 0) return;
        selectedIndex = 0;
        if (userBean.img_list.size() < 0) return;
        if (userBean.img_list.size() <= 1) {
            pager.setVisibility(GONE);
        } else {
            pager.setVisibility(VISIBLE);
        }
        pager.setText("1/" + userBean.img_list.size());
        mark.setText(userBean.img_list.get(0).content);
        starNum.setText("印象分 " + userBean.img_list.get(0).score);
        if (userBean.img_list.get(0).is_score == 1) {
            star.setImageResource(R.mipmap.img_star_full);
        } else {
            star.setImageResource(R.mipmap.img_star_nb);
        }
        banner.setOnFlingListener(null);
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(context, OrientationHelper.HORIZONTAL);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int index, boolean bottom) {
                mark.setText(userBean.img_list.get(index).content);
                // As in initUnlockView, index 0 of 3 photos gives "1/3".
                pager.setText(index + 1 + "/" + userBean.img_list.size());
                starNum.setText("印象分 " + userBean.img_list.get(index).score);
                selectedIndex = index;
                if (userBean.img_list.get(index).is_score == 1) {
                    star.setImageResource(R.mipmap.img_star_full);
                } else {
                    star.setImageResource(R.mipmap.img_star_nb);
                }
            }

        });
        RecyclerAdapter<UserPhotoInfo, PhotoBannerAdapter.PhotoInfoHolder> adapter =
                new PhotoBannerAdapter(context);
        banner.setLayoutManager(manager);
        banner.setAdapter(adapter);
        adapter.setData(userBean.img_list);
        star_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onItemClickPhoto(position, userBean, selectedIndex, OnEventConstant.HOMESTAR, holder);
                }
            }
        });
        if (userBean.is_unlock == 1) {
            wxId.setText("我已查看");
            wxId.setBackground(getResources().getDrawable(R.drawable.wx_circle_gray));
        } else {
            wxId.setText("查看微信");
            wxId.setBackground(getResources().getDrawable(R.drawable.wx_circle));
        }
        wxId.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onItemClick(position, userBean, selectedIndex, OnEventConstant.HOMEWX, holder);
                }
            }
        });

    }

    public void setOnPageSelected(OnPageSelected pageSelected) {
        this.pageSelectedListener = pageSelected;
    }

    OnPageSelected pageSelectedListener;

    /**
     * Shows the given score and always the full star, without changing selectedIndex or the bean.
     */
    public void setScore(String score) {
        starNum.setText("印象分 " + score);
        star.setImageResource(R.mipmap.img_star_full);
    }

    public interface OnPageSelected {
        void OnPageSelected(int pos);
    }

    /**
     * Refreshes only the button without a full rebind. A value of 1 gives the viewed state;
     * anything else restores the prompt.
     */
    public void updateWxView(int isUnlock) {
        if (isUnlock == 1) {
            wxId.setText("我已查看");
            wxId.setBackground(getResources().getDrawable(R.drawable.wx_circle_gray));
        } else {
            wxId.setText("查看微信");
            wxId.setBackground(getResources().getDrawable(R.drawable.wx_circle));
        }
    }
}
