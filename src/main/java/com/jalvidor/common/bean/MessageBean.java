/*
 * One message: its type code, title, content and creation time, each a public field with a getter.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    public int type;
    public String title;
    public String content;
    public long create_time;

    public int getType() { return type; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public long getCreate_time() { return create_time; }
}
