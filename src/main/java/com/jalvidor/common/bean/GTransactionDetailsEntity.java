/*
 * One month of transactions: the month, its sum as text, and the entries that fall in it.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;
import java.util.List;

public class GTransactionDetailsEntity implements Serializable {
    public String month;
    public String sum;
    public List<ListBean> list;

    public String getMonth() { return month; }
    public String getSum() { return sum; }
    public List<ListBean> getList() { return list; }

    /**
     * One entry, holding the trade number, description, amount and creation time.
     */
    public static class ListBean implements Serializable {
        public String trade_no;
        public String desc;
        public float money;
        public long create_time;
        /**
         * Unlike the other entry fields, month and sum are private and can be changed through
         * setters. They carry the same names as the holder's month and sum.
         */
        private String month;
        private String sum;

        public String getTrade_no() { return trade_no; }
        public String getDesc() { return desc; }
        public float getMoney() { return money; }
        public long getCreate_time() { return create_time; }
        public String getMonth() { return month; }
        public void setMonth(String month) { this.month = month; }
        public String getSum() { return sum; }
        public void setSum(String sum) { this.sum = sum; }
    }
}
