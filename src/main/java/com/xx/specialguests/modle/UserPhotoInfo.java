/*
 * One photo in a user's img_list, with its own score and scoring fields.
 */
package com.xx.specialguests.modle;

public class UserPhotoInfo {

    public int img_id;
    public int uid;
    public String image;
    public String content;
    public int status;
    public int create_time;
    public int is_score;
    public float score;
    public int u_score;
}
