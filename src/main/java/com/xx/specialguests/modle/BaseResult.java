/*
 * Plain holder for a server reply's data string, numeric code and token flag.
 */
package com.xx.specialguests.modle;

public class BaseResult {
    public String data;
    public int code;
    public boolean token;
}
