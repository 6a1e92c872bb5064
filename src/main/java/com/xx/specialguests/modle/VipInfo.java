/*
 * A user's VIP state: flag, money, level name and end time as text.
 */
package com.xx.specialguests.modle;

public class VipInfo {
    public int is_vip;
    public int money;
    public String level_name;
    public String end_time;
}
