/*
 * Public-field data model of one user entry: profile fields, distance, score, unlock and collect
 * flags, and that user's photos as a list of UserPhotoInfo.
 */
package com.xx.specialguests.modle;

import java.util.List;

public class HomeUserBean {
    public int uid;
    public String image;
    public float score;
    public int is_unlock;
    public int collect_id;
    public int is_collect;

    public String name;
    public int sex;
    public int age;
    public int stature;
    public String vocation;
    public String seat;
    public String wechat;
    public String city;
    public int juli;
    public int is_new;
    public int ul_id;
    public List<UserPhotoInfo> img_list;
    public int create_time;
}
