/*
 * Reads one top-level field from a JSON text response. Each method parses the whole string again
 * and throws JSONException when the text is not valid JSON or the key is missing.
 */
package com.xx.specialguests.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultDataUtil {
    public static String getResulForKey(String data, String key) throws JSONException {
        JSONObject object = new JSONObject(data);
        return object.getString(key);
    }
    public static int getResultCode(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        return object.getInt("code");
    }
    public static String getResultData(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        return object.getString("data");
    }
    /**
     * Money is read as an int, so a fractional value is truncated.
     */
    public static int getResultMoney(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        return object.getInt("money");
    }
    public static String getResultToken(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        return object.getString("token");
    }


}
