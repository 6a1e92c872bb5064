// Stand-in for XDroidMvp's IBus: the app-wide event bus.
package cn.droidlover.xdroidmvp.event;

public interface IBus {

    void register(Object receiver);

    void unregister(Object receiver);

    void post(Object event);
}
