/*
 * Integer what codes for Handler messages: playback, sensors, uploads, recording, payment results
 * and burn-after-read message gestures. A Handler distinguishes messages only by these numbers, so
 * codes handled by the same Handler must differ.
 */
package com.xx.specialguests.config;

public class HandlerConstant {
    public static final int START_PLAYING = 2000;
    public static final int STOP_PLAYING = 2001;
    public static final int PLAYING_NEXT = 2003;
    public static final int PIC_PREPARE_OK = 2002;
    public static final int PIC_PREPARE_ERROR = 2004;
    public static final int HANDLER_RECORD_START=41;
    /**
     * 1000 and 1001 are also used below: 1001 is HANDLER_ALI_PAY_RESULT.
     */
    public static final int SENSOR_PROXIMITY_NORMAL = 1000;
    public static final int SENSOR_PROXIMITY_NEAR = 1001;
    public static final int SENSOR_ACCELEROMETER = 1002;
    public static final int HANDLER_LOGIN_MSG_SERVER =15;
    public static final int HANDLER_SEND_MESSAGE_TIMEOUT = 9;
    public final static int HANDLER_NET_STATE_DISCONNECTED = 20;
    public final static int HANDLER_IMAGE_UPLOAD_SUCESS = 21;
    public final static int HANDLER_IMAGE_UPLOAD_FAILD = 22;
    public final static int HANDLER_RECORD_FINISHED = 24;
    public final static int UPLOAD_IMAGE_FAIL = 35;
    public static final int UPLOAD_IMAGE_OK = 3666;
    public static final int RECORD_AUDIO_TOO_LONG = 31;
    public static final int ILLEGAL_RECORD_AUDIO = 34;
    public static final int HANDLER_STOP_PLAY = 10;
    /**
     * Equal to SENSOR_PROXIMITY_NEAR, so a switch with case labels for both fails to compile as a
     * duplicate label.
     */
    public static final int HANDLER_ALI_PAY_RESULT = 1001;
    public static final int GROUP_CONTACT_REFRESH = 431;

    /**
     * 0x23 equals 35, the same value as UPLOAD_IMAGE_FAIL, so these two likewise cannot share one
     * switch.
     */
    public static final int HANDLER_MSG_RECORD_TIME_SHORT = 0x23;
    public static final int SET_TITLE = 29;
    public static final int RECEIVE_MAX_VOLUME = 30;
    public static final int REQUEST_CUSTOM_SERVICE_FAILED = 32;
    public static final int HANDLER_RECENT_CONTACT_CLICK = 5009;


    public static final int HANDLER_MESSAGES_NEW_MESSAGE_COME = 104;
    public static final int HANDLER_SCREEN_SHOT = 1004;

    public static final int HANDLER_BURN_AFTER_READ_MESSAGE_CLICK = 45;
    public static final int HANDLER_BURN_MESSAGE = 46;
    public static final int HANDLER_BURN_AFTER_READ_MESSAGE_UP = 47;
    public static final int HANDLER_BURN_AFTER_READ_MESSAGE_CANCEL = 48;
    public static final int HANDLER_BURN_AFTER_READ_MESSAGE_MOVE= 49;
    public static final int HANDLER_SEND_MESSAGE_FAILED=110;
}
