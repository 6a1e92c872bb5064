package com.xx.specialguests.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;
import com.xx.specialguests.widget.NaviTabButton;
import com.xx.specialguests.widget.NoScrollViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mMainActivityContainer = Utils.findRequiredViewAsType(source, R.id.main_activity_container, "field 'mMainActivityContainer'", NoScrollViewPager.class);
    target.ttButton = Utils.findRequiredViewAsType(source, R.id.tt_button, "field 'ttButton'", LinearLayout.class);
    target.mNaviTabButtons = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tabbutton_firstPage, "field 'mNaviTabButtons'", NaviTabButton.class),
        Utils.findRequiredViewAsType(source, R.id.tabbutton_secendPage, "field 'mNaviTabButtons'", NaviTabButton.class),
        Utils.findRequiredViewAsType(source, R.id.tabbutton_thirdPage, "field 'mNaviTabButtons'", NaviTabButton.class),
        Utils.findRequiredViewAsType(source, R.id.tabbutton_myPage, "field 'mNaviTabButtons'", NaviTabButton.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainActivityContainer = null;
    target.ttButton = null;
    target.mNaviTabButtons = null;

    super.unbind();
  }
}
