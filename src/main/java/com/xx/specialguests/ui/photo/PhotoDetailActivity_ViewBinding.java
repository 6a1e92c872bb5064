/*
 * Connects PhotoDetailActivity's annotated fields to the views in its layout and routes clicks on
 * the share, delete and down buttons to its onViewClicked. The constructor resolves every view by
 * id and fails at once when one is missing or of the wrong type. It keeps the three clickable
 * views so that unbind can detach their listeners. unbind clears those fields and listeners and
 * may run only once per binding.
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

public class PhotoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoDetailActivity target;

  private View shareView;

  private View deleteView;

  private View downView;

  @UiThread
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPicListViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPicListViewpager'", ExtendedViewPager.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down, "field 'down' and method 'onViewClicked'");
    target.down = Utils.castView(view, R.id.down, "field 'down'", ImageView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerDetailView = Utils.findRequiredViewAsType(source, R.id.headerDetailView, "field 'headerDetailView'", HeaderView.class);
    target.mark1 = Utils.findRequiredViewAsType(source, R.id.mark1, "field 'mark1'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicListViewpager = null;
    target.share = null;
    target.delete = null;
    target.down = null;
    target.headerDetailView = null;
    target.mark1 = null;

    // Removing the listeners drops their reference to the activity held through target.
    shareView.setOnClickListener(null);
    shareView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    downView.setOnClickListener(null);
    downView = null;

    super.unbind();
  }
}
