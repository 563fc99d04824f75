/*
 * Serializable holder of a title and a float amount, with getters but no setters.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class RedPacketBean implements Serializable {
    public String title;
    public float money;

    public String getTitle() { return title; }
    public float getMoney() { return money; }
}
