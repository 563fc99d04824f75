/*
 * One points entry: what it was for, the points, and when it was created.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class MyPointBean implements Serializable {
    public String desc;
    public int points;
    public long create_time;

    public String getDesc() { return desc; }
    public int getPoints() { return points; }
    public long getCreate_time() { return create_time; }
}
