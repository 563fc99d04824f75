/*
 * Mutable holder for one item of an upload: goods and project names, from and to province and
 * city, weight, volume, item count, a tag, and two lists of image entries. Setters store what they
 * get as is, with no copying or checks, and unset fields stay null, 0 or false.
 */
package com.jalvidor.user.bean;

import com.jalvidor.common.bean.UploadItemBean;
import java.io.Serializable;
import java.util.List;

public class BSpellOrderUploadBean implements Serializable {
    private String title;
    private String goodId;
    private String projectName;
    private String goods_name;
    private String from_province;
    private String from_city;
    private String to_province;
    private String to_city;
    /**
     * Weight and volume are plain floats; no unit or range is enforced here.
     */
    private float weight;
    private float volume;
    private int items;
    private int tag;
    /**
     * num and check have setters but no getters here, so they can be written but not read back
     * through this class.
     */
    private int num;
    private boolean check;
    /**
     * Receipt images use SpellReceiptBean.UriBean while url uses UploadItemBean.UriBean, so the
     * two lists are not interchangeable.
     */
    private List<SpellReceiptBean.UriBean> receipturl;
    private List<UploadItemBean.UriBean> url;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getGoodId() { return goodId; }
    public void setGoodId(String goodId) { this.goodId = goodId; }
    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getFrom_province() { return from_province; }
    public void setFrom_province(String from_province) { this.from_province = from_province; }
    public String getFrom_city() { return from_city; }
    public void setFrom_city(String from_city) { this.from_city = from_city; }
    public String getTo_province() { return to_province; }
    public void setTo_province(String to_province) { this.to_province = to_province; }
    public String getTo_city() { return to_city; }
    public void setTo_city(String to_city) { this.to_city = to_city; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }
    public int getItems() { return items; }
    public void setItems(int items) { this.items = items; }
    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }
    public void setNum(int num) { this.num = num; }
    public void setCheck(boolean check) { this.check = check; }
    public List<SpellReceiptBean.UriBean> getReceipturl() { return receipturl; }
    /**
     * The list reference itself is kept, so later changes the caller makes to that list show up
     * here.
     */
    public void setReceipturl(List<SpellReceiptBean.UriBean> receipturl) { this.receipturl = receipturl; }
    public List<UploadItemBean.UriBean> getUrl() { return url; }
    public void setUrl(List<UploadItemBean.UriBean> url) { this.url = url; }
}
