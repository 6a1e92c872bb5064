/*
 * Binds the activity's recycler view and refresh layout by id on top of the base activity's
 * bindings, searching the window's decor view unless another root view is passed in; unbind clears
 * both fields before the base ones.
 */
package com.xx.specialguests.ui.person;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;

public class UnLockDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UnLockDetailActivity target;

  @UiThread
  public UnLockDetailActivity_ViewBinding(UnLockDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnLockDetailActivity_ViewBinding(UnLockDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UnLockDetailActivity target = this.target;
    // A second unbind fails with IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
