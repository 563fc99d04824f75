/*
 * Wraps one integer deposit; the field is public, so callers can read or write it without the
 * accessors.
 */
package com.jalvidor.user.bean;

import java.io.Serializable;

/**
 * 保证金bean
 */
public class GuaranteeMoneyBean implements Serializable{
     public int deposit;

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }
}
