/*
 * A Serializable goods_id with a list of UriBean entries, each holding a pid and a pic string. The
 * fields are public and only getters are given.
 */
package com.jalvidor.user.bean;

import java.io.Serializable;
import java.util.List;

public class SpellReceiptBean implements Serializable {
    public String goods_id;
    public List<UriBean> uri;

    public String getGoods_id() { return goods_id; }
    public List<UriBean> getUri() { return uri; }

    public static class UriBean implements Serializable {
        public String pid;
        public String pic;

        public String getPid() { return pid; }
        public String getPic() { return pic; }
    }
}
