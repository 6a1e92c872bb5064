/*
 * Integer status codes: S_OK marks success and the others are 1000-range failures.
 */
package com.xx.specialguests.config;

public class ErrorCode {
    public static final int TOKENERROR = 1000;
    public static final int S_OK = 1;//成功
    public static final int NODATA = 1002;//无数据
    public static final int NOUSE = 1003;
}
