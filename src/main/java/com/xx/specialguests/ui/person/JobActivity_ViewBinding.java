/*
 * Connects JobActivity's job field, grid, next button and clear icon to views in its window.
 * Clicks on the button and the icon both go to onViewClicked with the clicked view, which tells
 * them apart by id. unbind releases all of it and can run only once.
 */
package com.xx.specialguests.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;

public class JobActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JobActivity target;

  private View nextView;

  private View imvEmptyView;

  @UiThread
  public JobActivity_ViewBinding(JobActivity target) {
    // The decor view is the root of every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobActivity_ViewBinding(final JobActivity target, View source) {
    super(target, source);

    this.target = target;

    target.userJob = Utils.findRequiredViewAsType(source, R.id.user_job, "field 'userJob'", EditText.class);
    // The lookup throws when the id is missing or the view has another type, so layout mismatches
    // fail at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_empty, "field 'imvEmpty' and method 'onViewClicked'");
    target.imvEmpty = Utils.castView(view, R.id.imv_empty, "field 'imvEmpty'", ImageView.class);
    imvEmptyView = view;
    // Each of the two views gets its own debouncing listener, and both call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userJob = null;
    target.mRecyclerView = null;
    target.next = null;
    target.imvEmpty = null;

    // Listeners are removed before the views are dropped, so the views no longer refer back to the
    // activity.
    nextView.setOnClickListener(null);
    nextView = null;
    imvEmptyView.setOnClickListener(null);
    imvEmptyView = null;

    super.unbind();
  }
}
