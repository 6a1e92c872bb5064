/*
 * Fields of one message-list entry: id, title, image URL, content, status, type and integer
 * creation time.
 */
package com.xx.specialguests.modle;

/**
 * @Description: 消息列表的bean
 */
public class MessageBean {

    public int new_id;
    public String title;
    public String img_url;
    public String content;
    public int status;
    public int type;
    public int create_time;
}
