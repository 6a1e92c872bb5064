/*
 * Binds UserPhotoDetailActivity to its layout. The constructor finds each view by id, stores it in
 * the activity's fields, and sends clicks on share, delete and down to onViewClicked. unbind
 * reverses this: it clears those fields and removes the click listeners, and may be called only
 * once.
 */
package com.xx.specialguests.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;
import com.xx.specialguests.widget.ExtendedViewPager;
import com.xx.specialguests.widget.HeaderView;

public class UserPhotoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserPhotoDetailActivity target;

  private View shareView;

  private View deleteView;

  private View downView;

  @UiThread
  public UserPhotoDetailActivity_ViewBinding(UserPhotoDetailActivity target) {
    // The window's decor view is the root that all the ids are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPhotoDetailActivity_ViewBinding(final UserPhotoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // If a view is missing or has the wrong type, Butter Knife throws, and the description string
    // names the field.
    target.mPicListViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPicListViewpager'", ExtendedViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    // The view is kept so that unbind can remove its click listener later.
    shareView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives right after the
    // first, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.down, "field 'down' and method 'onViewClicked'");
    target.down = Utils.castView(view, R.id.down, "field 'down'", ImageView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerDetailView = Utils.findRequiredViewAsType(source, R.id.headerDetailView, "field 'headerDetailView'", HeaderView.class);
    target.mark1 = Utils.findRequiredViewAsType(source, R.id.mark1, "field 'mark1'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPhotoDetailActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicListViewpager = null;
    target.share = null;
    target.delete = null;
    target.down = null;
    target.headerDetailView = null;
    target.mark1 = null;

    this.shareView.setOnClickListener(null);
    this.shareView = null;
    this.deleteView.setOnClickListener(null);
    this.deleteView = null;
    this.downView.setOnClickListener(null);
    this.downView = null;

    // The base class then releases the bindings it set up itself.
    super.unbind();
  }
}
