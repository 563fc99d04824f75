/*
 * Serializable record of one listing: string ids, an int tender_flag, the from and to city names,
 * the goods name, a float weight and vehicle_long, and the vehicle type text. Every field has a
 * getter and is also public, so it can be set directly.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class SourceBean implements Serializable {
    public String goods_id;
    public String order_id;
    public int tender_flag;
    public String from_city;
    public String to_city;
    public String goods_name;
    public float weight;
    public float vehicle_long;
    public String vehicle_type;

    public String getGoods_id() { return goods_id; }
    public String getOrder_id() { return order_id; }
    public int getTender_flag() { return tender_flag; }
    public String getFrom_city() { return from_city; }
    public String getTo_city() { return to_city; }
    public String getGoods_name() { return goods_name; }
    public float getWeight() { return weight; }
    public float getVehicle_long() { return vehicle_long; }
    public String getVehicle_type() { return vehicle_type; }
}
