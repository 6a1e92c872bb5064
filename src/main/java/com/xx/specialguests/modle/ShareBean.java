/*
 * Share content: title, image, text and link, plus id, type and a delete flag.
 */
package com.xx.specialguests.modle;

/**
 * 描述：分享的bean
 */

public class ShareBean {
    public int id;
    public String title;          //标题
    public int is_del;
    public String img;            //分享的图片
    public String content;        //分享的内容
    public String url;            //分享的连接
    public int type;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives, a number becoming a Double.
     */
    public Object create_time;
}
