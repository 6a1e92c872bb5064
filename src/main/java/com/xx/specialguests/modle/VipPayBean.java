/*
 * One purchasable VIP plan with price, duration, usage quotas, level and pay ids.
 */
package com.xx.specialguests.modle;

import com.google.gson.annotations.SerializedName;

public class VipPayBean {
    public int goods_id;
    public int number;
    public int vip_time;
    public int daily_number;
    public int total_number;
    public String explain;
    public String level_name;
    public int level_id;
    public String money;
    public int is_vip;
    public int alipay_id;
    public int is_del;
    /**
     * The JSON key default is a Java keyword, so the annotation maps it onto defaultX.
     */
    @SerializedName("default")
    public int defaultX;
    public int type;
    public double average_money;
    /**
     * Starts false for every newly created plan.
     */
    public boolean isSelect = false;
}
