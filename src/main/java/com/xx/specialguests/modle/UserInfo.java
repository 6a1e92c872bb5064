/*
 * Logged-in user profile that the login presenters build from reply JSON with Gson and hand to
 * UserCache, covering identity, contact, location, VIP and account fields.
 */
package com.xx.specialguests.modle;

public class UserInfo {
    public int uid;
    public String phone;
    public String name;
    public int sex;
    public String birth;
    public String image;

    public String wechat;

    public int is_vip;

    public int is_sham;
    public String province;
    public String city;
    public String county;
    public String stature;
    public String seat;
    public String vocation;

    public float lon;

    public float lat;
    public int status;
    public int admin_id;
    public int type;
    public int money;
    public float score;
    public int create_time;
    public int update_time;
    public String market;
}
