// Stand-in for XDroidMvp's IPresent (presenter side of the view binding).
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}
