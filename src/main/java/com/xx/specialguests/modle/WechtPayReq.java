/*
 * WeChat Pay request fields together with the order id.
 */
package com.xx.specialguests.modle;

import com.google.gson.annotations.SerializedName;

public class WechtPayReq {
    public String apiKey;
    public String mchId;
    public String nonceStr;
    public String timeStamp;
    /**
     * package is a Java keyword, so this JSON key is mapped onto packageX.
     */
    @SerializedName("package")
    public String packageX;
    public String sign;
    public String orderId;
}
