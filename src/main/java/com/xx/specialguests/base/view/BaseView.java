/*
 * Screen contract that adds a container layout, header bar setup and a title to the MVP view
 * interface.
 */
package com.xx.specialguests.base.view;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.IView;

public interface BaseView<P> extends IView<P> {

  void initContainerView(Bundle savedInstanceState);
  String getBarTitle();
  void initHeaderBar();
  int getContainerLayoutId();
}
