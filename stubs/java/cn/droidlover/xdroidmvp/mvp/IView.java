// Stand-in for XDroidMvp's IView: the members reached through a view typed only as IView.
package cn.droidlover.xdroidmvp.mvp;

import cn.droidlover.xdroidmvp.event.CommonEvent;

public interface IView<P> {

    P newP();

    /** Logs the user out; presenters call it when the server answers 1000. */
    void out();

    /** Receives events posted on BusProvider.getBus() while registered. */
    void onMessageEvent(CommonEvent event);
}
