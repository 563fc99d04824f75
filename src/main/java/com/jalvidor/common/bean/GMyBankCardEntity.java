/*
 * One of the user's bank cards: its id, its bank's name and the card number, each read as a field
 * or through a getter.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class GMyBankCardEntity implements Serializable {
    public String cardid;
    public String bank_name;
    public String cardnumber;

    public String getCardid() { return cardid; }
    public String getBank_name() { return bank_name; }
    public String getCardnumber() { return cardnumber; }
}
