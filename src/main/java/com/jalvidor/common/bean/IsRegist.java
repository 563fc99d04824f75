/*
 * Holds isreg, an int flag read as a field or through its getter.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class IsRegist implements Serializable {
    public int isreg;

    public int getIsreg() { return isreg; }
}
