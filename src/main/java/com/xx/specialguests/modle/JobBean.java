/*
 * Pairs a job name with a selection flag that starts false.
 */
package com.xx.specialguests.modle;

public class JobBean {
    public String name;
    public boolean isSelect;
}
