// Stand-in for XDroidMvp's NetProvider: an app-wide first handler for network errors.
package cn.droidlover.xdroidmvp.net;

public interface NetProvider {

    /** Returns true when the error needs no further handling. */
    boolean handleError(NetError error);
}
