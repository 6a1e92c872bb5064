/*
 * Request codes passed with runtime permission requests, so the result callback can tell which
 * request came back.
 */
package com.xx.specialguests.config;

public class PermissionCode {
    public static final int PERMISSION_CODE_CAMERA = 2001;    //拍照权限
    public static final int PERMISSION_CODE_READ_EXTERNAL_STORAGE = 2002;    //读取文件权限
    public static final int PERMISSION_LOCATION = 2003;
    public static final int PERMISSION_RECORD = 2004;
}
