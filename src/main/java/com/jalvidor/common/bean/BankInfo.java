/*
 * Holds a bank card's id as cardid, read as a field or through its getter.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class BankInfo implements Serializable {
    public String cardid;

    public String getCardid() { return cardid; }
}
