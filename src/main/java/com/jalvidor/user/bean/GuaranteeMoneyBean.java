package com.jalvidor.user.bean;

import java.io.Serializable;

/**
 * 保证金bean
 */
public class GuaranteeMoneyBean implements Serializable{
     /**
      * deposit is public as well as having accessors, so it can change without going through
      * setDeposit.
      */
     public int deposit;

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }
}
