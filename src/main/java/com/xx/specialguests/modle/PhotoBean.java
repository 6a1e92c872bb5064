/*
 * One scored photo record with owner, image, status and content; its score is held as text.
 */
package com.xx.specialguests.modle;

/**
 * @Description: 打分列表的bean
 */
public class PhotoBean {

    public int img_id;
    public int uid;
    public String score;
    public String image;
    public int status;
    public String content;
    public int create_time;
    /**
     * Stays -1 until some value is assigned.
     */
    public int tag = -1;
}
