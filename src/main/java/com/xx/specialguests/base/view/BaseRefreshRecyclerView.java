/*
 * Contract for list screens covering adapter setup, refresh, load-more and ending the indicators.
 */
package com.xx.specialguests.base.view;

public interface BaseRefreshRecyclerView<P> extends BaseView<P> {

  void initAdapter();

  void onRefresh();

  void onLoadMore();

  void stopRefresh();


}
