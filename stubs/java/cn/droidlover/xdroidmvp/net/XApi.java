// Stand-in for XDroidMvp's XApi: holds the common NetProvider.
package cn.droidlover.xdroidmvp.net;

public class XApi {

    private static NetProvider commonProvider;

    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
    }

    public static NetProvider getCommonProvider() {
        return commonProvider;
    }
}
