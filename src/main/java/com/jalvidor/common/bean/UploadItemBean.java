/*
 * Pairs a goods_id with a list of UriBean entries, each holding an id and a url string; the list
 * stays null until setUri is called.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;
import java.util.List;

public class UploadItemBean implements Serializable {
    public String goods_id;
    private List<UriBean> uri;

    public String getGoods_id() { return goods_id; }
    public List<UriBean> getUri() { return uri; }
    public void setUri(List<UriBean> uri) { this.uri = uri; }

    public static class UriBean implements Serializable {
        private String id;
        private String url;

        /**
         * The id has a setter but no getter, so this class only writes it and never reads it back.
         */
        public void setId(String id) { this.id = id; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
