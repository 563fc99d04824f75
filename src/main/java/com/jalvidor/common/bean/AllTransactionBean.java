/*
 * A page of the account's transactions: the count and a list of entries. Each entry holds an
 * order's number, its goods, its route by city, the amount and the creation time.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;
import java.util.List;

public class AllTransactionBean implements Serializable {
    public int count;
    public List<ListBean> list;

    public int getCount() { return count; }
    public List<ListBean> getList() { return list; }

    /**
     * Must stay Serializable, since the page holds a list of these and Java serialization of the
     * page would fail on a member type that is not.
     */
    public static class ListBean implements Serializable {
        public String order_sn;
        public String goods_name;
        public String from_city;
        public String to_city;
        public float money;
        public long create_time;

        public String getOrder_sn() { return order_sn; }
        public String getGoods_name() { return goods_name; }
        public String getFrom_city() { return from_city; }
        public String getTo_city() { return to_city; }
        public float getMoney() { return money; }
        public long getCreate_time() { return create_time; }
    }
}
