/*
 * Serializable record of one goods entry: string ids and descriptions, an int sub_type, float
 * weight and volume, int flags and float money amounts, and two lists of place records in
 * from_info and to_info. Some fields go through getters and setters while others are public only;
 * goods_id has a setter but no getter, so it is read through the field. Each place record is a
 * FromInfoBean, and ToInfoBean adds no fields to it.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectDetailBean implements Serializable {
    public String goods_id;
    private String order_id;
    private String goods_name;
    private String vehicle_type;
    private int sub_type;
    private float weight;
    private float volume;
    /**
     * Distance is held as text, not as a number, so any arithmetic on it needs parsing first.
     */
    private String distance;
    private String remark;
    public int individual;
    public int tender_flag;
    /**
     * The amounts are floats, which keep about seven significant digits, so sums of them may not
     * come out to exact cents.
     */
    public float pay_amount;
    public float prepay_cash;
    public float prepay_oilcard;
    public float final_cash;
    public float final_oilcard;
    /**
     * Both lists start empty, so a freshly built bean can be iterated without a null check;
     * assigning null to these public fields removes that guarantee.
     */
    public List<FromInfoBean> from_info = new ArrayList<>();
    public List<ToInfoBean> to_info = new ArrayList<>();

    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getVehicle_type() { return vehicle_type; }
    public void setVehicle_type(String vehicle_type) { this.vehicle_type = vehicle_type; }
    public int getSub_type() { return sub_type; }
    public void setSub_type(int sub_type) { this.sub_type = sub_type; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }

    /**
     * Holds address parts as strings, a coordinate pair as doubles, and a time_beg and time_end
     * pair as longs, all reached through getters and setters.
     */
    public static class FromInfoBean implements Serializable {
        private String province;
        private String city;
        private String district;
        private String addr;
        private double lng;
        private double lat;
        private long time_beg;
        private long time_end;

        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getDistrict() { return district; }
        public void setDistrict(String district) { this.district = district; }
        public String getAddr() { return addr; }
        public void setAddr(String addr) { this.addr = addr; }
        public double getLng() { return lng; }
        public void setLng(double lng) { this.lng = lng; }
        public double getLat() { return lat; }
        public void setLat(double lat) { this.lat = lat; }
        public long getTime_beg() { return time_beg; }
        public void setTime_beg(long time_beg) { this.time_beg = time_beg; }
        public long getTime_end() { return time_end; }
        public void setTime_end(long time_end) { this.time_end = time_end; }
    }

    /** A place to unload: the same fields as a place to load. */
    public static class ToInfoBean extends FromInfoBean {
    }
}
