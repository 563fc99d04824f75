/*
 * Serializable record of one entry: trade_no and desc strings, a float money amount, a long
 * create_time and a pic string, each exposed through a getter.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class TransactionDetailBean implements Serializable {
    public String trade_no;
    public String desc;
    public float money;
    public long create_time;
    public String pic;

    public String getTrade_no() { return trade_no; }
    public String getDesc() { return desc; }
    public float getMoney() { return money; }
    public long getCreate_time() { return create_time; }
    public String getPic() { return pic; }
}
