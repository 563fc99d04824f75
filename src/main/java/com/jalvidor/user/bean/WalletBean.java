/*
 * Wallet figures, all public with getters only. Balance, deposit, frozen balance and oil are
 * floats; the bank card count total_bank and the password flag havepwd are ints.
 */
package com.jalvidor.user.bean;

import java.io.Serializable;

public class WalletBean implements Serializable {
    public float balance;
    public int total_bank;
    public float deposit;
    public int havepwd;
    public float frozen_balance;
    public float oil;

    public float getBalance() { return balance; }
    public int getTotal_bank() { return total_bank; }
    public float getDeposit() { return deposit; }
    public int getHavepwd() { return havepwd; }
    public float getFrozen_balance() { return frozen_balance; }
    public float getOil() { return oil; }
}
