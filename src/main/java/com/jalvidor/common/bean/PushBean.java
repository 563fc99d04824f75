package com.jalvidor.common.bean;

import java.io.Serializable;

/**
 * The extra JSON of a push: its type (3 an order, 5 and 7 a popup message), sound and link.
 */
public class PushBean implements Serializable {
    public int type;
    public String sound;
    public String url;
    public int getType() { return type; }
    public String getSound() { return sound; }
    public String getUrl() { return url; }
}
