package com.jalvidor.common.bean;

import java.io.Serializable;

/**
 * A named extra charge and its money amount, readable as fields or through getters.
 */
public class BaseExtraFreeBean implements Serializable {
    public String name;
    public float money;

    public String getName() { return name; }
    public float getMoney() { return money; }
}
