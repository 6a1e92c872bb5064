/*
 * Integer identifiers for tracked user actions on the home page, membership, unlocking, album,
 * collections, system messages and job selection, one constant per action.
 */
package com.xx.specialguests.config;

public class OnEventConstant {
    //首页更多
    public static final int HOMEMORE = 100000;
    //首页明星
    public static final int HOMESTAR = 100001;
    //首页文章
    public static final int HOMEWX = 100002;
    //会员
    public static final int ITME_VIP = 100003;
    //解锁详情
    public static final int UNLOCKDETAIL = 100004;
    //解锁用户点击
    public static final int UNLOCKUSER = 100005;
    //相册
    public static final int PHOTOSELCET = 200000;
    //相册添加
    public static final int PHOTOADD = 2000001;
    //解锁用户我的收藏
    public static final int COLLCET_POST = 100006;
    //我的消息系统
    public static final int MESSAGESYS = 100007;
    //我的工作选择
    public static final int JOB_SELECT = 100009;
    //item点击
    public static final int ITEM_CLICK = 100010;
}
