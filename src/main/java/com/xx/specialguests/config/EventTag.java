/*
 * Integer tags carried in CommonEvent posts on the shared event bus; receivers tell events apart
 * by this number alone. The values run from 1000 to 1030, plus 1039 and 1111. A new tag must avoid
 * all of these, since two tags with one value would reach every receiver as the same event.
 */
package com.xx.specialguests.config;

public class EventTag {

    public final static int TAG_PUTPHOTO_SUCCESS = 1000;//相册转存成功
    public final static int TAG_PUTPHOTO_FAIL = 1111;//相册转存失败
    public final static int TAG_GET_NO_READ_UPDATA=1001;
    public final static int TAG_MESSAGE_DOWNLOAD_COMPLETE = 1002;
    public final static int TAG_MESSAGE_UNACK = 1003;
    public final static int TAG_MESSAGE_ACK = 1004;
    public static final int TAG_GET_USER_INFO = 1005;
    public static final int TAG_RECEIVE_MESSAGE = 1006;
    public static final int TAG_GET_USER_DETAIL_INFO = 1007;
    public static final int TAG_PAY_CONFIRM = 1008;          //确认支付
    public static final int TAG_CONTINUE = 1009;
    public static final int TAG_PAY_RESULT =1010;
    public static final int TAG_WX_PAY_OK=1011;//微信支付成功
    public static final int TAG_SYSTEM_MESSAGE_NOTIFY = 1012;  //系统消息提醒
    public static final int TAG_SYSTEM_MESSAGE_UPDATE = 1013;  //系统消息更新
    public static final int TAG_MAIN_JUMP = 1014;            //启动页跳转
    public static final int TAG_SEND_BROADCAST = 1015;          //轮播消息
    public static final int TAG_CITY_REFRESH = 1016;          //城市刷新
    public static final int TAG_BURN_AFTER_READ = 1017;          //定时消息列表刷新
    public static final int TAG_USER_IMAGE_REFRESH = 1018;          //用户图片刷新、
    public static final int TAG_OPEN_VIP = 1019;
    public static final int TAG_GET_RED_PACKET_DETAIL = 1020;
    public static final int TAG_NEED_REFRESH_USER = 1021;
    public static final int TAG_COUPON_NOTICE = 1022;
    /**
     * Declared out of numeric order: 1030 sits among the 1020s, so scan the whole list before
     * picking a new number.
     */
    public static final int TAG_SUCCESS_COMPLAINT = 1030;//投诉成功后刷新列表
    public static final int TAG_SUCCESS_DETELE_PHOTO = 1023;//相册删除图片
    public static final int TAG_IS_NEW_APPOINTMENT_STATION = 1024;//是否把用户加进聊天联系人列表
    public static final int TAG_USER_FACE_CHECK = 1025;//验证人脸
    /**
     * Posted by LocationManager's listener after a valid fix, but only when startLocation was
     * called with true.
     */
    public static final int TAG_LOACTION_SUCESS = 1026;//定位成功
    public static final int TAG_EVENT_TO_PHOTO = 1027;//跳转照片列表
    public static final int TAG_SETNOREAD_0 = 1028;
    public static final int TAG_WX_PAY_ERROR = 1029;//微信支付失败
    public static final int TAG_SUCCESS_SETREAD = 1039;
}
