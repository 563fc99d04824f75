/*
 * One evaluation as a list of evaluations holds it: who gave it, the star rating, the text and its
 * creation time. Each is a public field with a getter.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class AllEvaluateBean implements Serializable {
    public String name;
    public String avatar;
    public float star;
    public String content;
    public long create_time;

    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public float getStar() { return star; }
    public String getContent() { return content; }
    public long getCreate_time() { return create_time; }
}
