// Stand-in for XDroidMvp's NetError: a network failure with its kind (or HTTP status) as type.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {

    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    private final int type;

    public NetError(Throwable exception, int type) {
        super(exception);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getMessage() {
        return getCause() != null ? getCause().getMessage() : super.getMessage();
    }
}
