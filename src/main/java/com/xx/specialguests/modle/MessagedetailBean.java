/*
 * Holds a single message's title, content and integer creation time.
 */
package com.xx.specialguests.modle;

/**
 * @Description:消息详情的bean
 */
public class MessagedetailBean {

    public String title;
    public String content;
    public int create_time;
}
