/*
 * Shared constants of several kinds: click-type codes for broadcast and user lists, apply-message
 * types, photo operations, limits for images and recordings, input and picture types, and
 * LocalCache keys. The numeric groups each restart at 1, so a value only means something within
 * its own group. The key strings are what UserCache reads and writes, so renaming one orphans data
 * already stored under the old key.
 */
package com.xx.specialguests.config;

public class SysConstant {
    public static final int BROADCAST_CLICK_FOLLOW = 1;
    public static final int BURN_AFTER_READ_MESSAGE = 2008;
    public static final int BROADCAST_CLICK_COMMENT = 2;
    public static final int BROADCAST_CLICK_DELETE = 3;
    public static final int BROADCAST_CLICK_IMAGE = 4;
    public static final int BROADCAST_CLICK_COMMENT_CONTENT = 5;
    public static final int BROADCAST_CLICK_CLOSE = 6;
    public static final int BROADCAST_CLICK_ATTEND = 7;
    public static final int BROADCAST_CLICK_CHECK = 8;
    public static final int BROADCAST_CLICK_DIANZAN = 9;
    public static final int BROADCAST_CLICK_COMMENT_NEW = 10;
    public static final int APPLY_MESSAGE_AGREE = 1;
    public static final int APPLY_MESSAGE_DISAGREE = 2;
    public static final int APPLY_MESSAGE_PICTURE = 3;
    public static final int APPLY_MESSAGE_BROADCAST = 4;
    public static final int APPLY_MESSAGE_REPORT = 5;
    /**
     * Not final, so code can change this value while the app runs; it starts at 0.
     */
    public static int NOTIFICATION_ID;
    public static final int IMAGE_SEND_CNT = 8;
    public static final int IMAGE_AVATOR_CNT = 1;
    public static final int ALBUM_MESSAGE_BACK_DATA = 2007;
    public static final int PHOTO_OPERATION_ADD = 1;
    public static final int PHOTO_OPERATION_DELETE = 2;
    public static final int PHOTO_OPERATION_UPDATE = 3;
    public static final int PHOTO_OPERATION_SET_BURN_AFTER_READ = 4;
    public static final int PHOTO_OPERATION_CANCEL_BURN_AFTER_READ = 5;
    public static final int PHOTO_OPERATION_SET_RED_PACKET = 6;
    public static final int PHOTO_OPERATION_CANCEL_RED_PACKET = 7;
    public static final int USER_CLICK_FOLLOW = 1;
    public static final int USER_CLICK_ITEM = 2;
    public static final int CAMERA_WITH_DATA = 3023;
    public static final int AlIPAY_RECHARGE_ITEM_CLICK = 1;
    public static final int POPUP_MENU_TYPE_TEXT = 1;
    public static final int POPUP_MENU_TYPE_IMAGE = 2;
    public static final int POPUP_MENU_TYPE_AUDIO = 3;//声音
    /**
     * A float so it can be compared directly with fractional elapsed recording times.
     */
    public static final float MAX_SOUND_RECORD_TIME = 60;// 录制声音最大时间
    public static final String DEFAULT_AUDIO_SUFFIX = ".amr";
    public static final int LAST_INPUT_TYPE_TEXT = 1;
    public static final int LAST_INPUT_TYPE_VOICE = 2;
    public static final int DEAL_PIC_TYPE_MESSAGE = 1;
    public static final int DEAL_PIC_TYPE_GROUND = 2;
 //用户唯一标识
    public static final String KEY_UID = "uid";
    /**
     * Holds the login user's JSON string, written by UserCache.setLoginUserInfo and reset to "" on
     * logout.
     */
    public static final String KEY_LOGIN_USER_INFO = "login_user_info";
    //user_token
    public final static String KEY_TOKEN = "token";
    public final static String KEY_QECODE = "qe_code";
    //首页是否提示
    public final static String KEY_FIRSTTIMEDIALOG = "first_time_dialog";
    //是否第一次进入
    public final static String KEY_FIRSTTIME = "first_time";
    //定位用户位置
    public final static String KEY_LOGIN_USER_LOCATION_LON = "login_user_location_lon";
    /**
     * Both location keys store boxed doubles that UserCache.getLat and getLon cast back to Double.
     */
    public final static String KEY_LOGIN_USER_LOCATION_LAT = "login_user_location_lat";
    //是否第一次提示词
    public static final String KEY_SHARE_KEY_TISHI = "share_key_tishi";

}
