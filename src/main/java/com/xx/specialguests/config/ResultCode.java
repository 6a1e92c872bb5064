/*
 * Activity result code for the person complaint flow's caller and callee.
 */
package com.xx.specialguests.config;

public class ResultCode {
    public final static int RESULT_CODE_PERSON_COMPLAINT = 1000;
}
