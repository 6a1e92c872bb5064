/*
 * Throttles clicks through one static timestamp shared by all callers: true only after 500 ms
 * since the previous call, which every call resets.
 */
package com.xx.specialguests.utils;

public class ClickUtils {

    private static final int MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * 防止快速重复点击
     * 解决双击 BUG
     *
     * @return 距上次点击已超过间隔时返回 true
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        isAllowClick = currentTime - lastClickTime >= MIN_CLICK_INTERVAL;
        lastClickTime = currentTime;
        return isAllowClick;
    }
}
