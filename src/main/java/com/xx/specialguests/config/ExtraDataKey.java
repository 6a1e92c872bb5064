/*
 * String keys for Intent extras passed between screens; sender and receiver must use the same
 * constant.
 */
package com.xx.specialguests.config;

public class ExtraDataKey {
    public static final String INTENT_KEY_USER_INFO = "user_info";
    public static final String INTENT_KEY_USER_PHOTO_DATA = "user_photo_modles";
    public static final String INTENT_KEY_PHOTO_DATA = "photo_modles";
    public static final String INTENT_KEY_UNSELECT_POSTION = "unlock_postion";
    public static final String INTENT_KEY_WEB_URL = "web_url";
    public static final String INTENT_KEY_WEB_NEW_ID = "web_id";
    public static final String INTENT_KEY_WEB_TYPE = "web_type";
    public static final String INTENT_KEY_COMPLAINT_ID = "complaint_id";
    /**
     * Shares the value "user_info" with INTENT_KEY_USER_INFO, so both address one extra slot and
     * putting one overwrites the other in the same Intent.
     */
    public static final String INTENT_KEY_SUCCESS_DATA = "user_info";
    public static final String INTENT_KEY_IS_COMPLAINT = "is_complaint";
    public static final String INTENT_KEY_PAGE = "page";
    public static final String INTENT_KEY_ISCOLLECT = "is_collect";
    public static final String INTENT_KEY_PHOTOPOSITION_DATA = "photo_id_position";
}
