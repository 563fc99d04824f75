/*
 * Holds one tag's name, set and read through its accessors.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class FlowTagBean implements Serializable {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
