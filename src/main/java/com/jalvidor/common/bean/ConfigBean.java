/*
 * Holds one config flag, cfca_pay, as an int read as a field or through its getter.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class ConfigBean implements Serializable {
    public int cfca_pay;

    public int getCfca_pay() { return cfca_pay; }
}
