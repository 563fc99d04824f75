/*
 * Stores one integer flag in inFlag, read and written through getIn and setIn.
 */
package com.jalvidor.common.bean;

public class PhoneWhiteName {
    private int inFlag;

    public int getIn() {
        return inFlag;
    }

    public void setIn(int in) {
        this.inFlag = in;
    }
}
