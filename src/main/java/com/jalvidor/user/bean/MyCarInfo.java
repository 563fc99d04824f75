/*
 * Holds a vehicle's size, payload, volume and type as strings, built empty, from a BMyCarsBean or
 * from six explicit values. It formats a one-line summary of type, length and payload.
 */
package com.jalvidor.user.bean;

import com.jalvidor.common.bean.BMyCarsBean;

import java.io.Serializable;

public class MyCarInfo implements Serializable {
    /**
     * The numeric fields start as "0" and the type as "", so a no-arg instance summarises as " 0米
     * 0吨" with no null checks.
     */
    String vehicleLong = "0";//车长
    String vehicleWide = "0";//车宽
    String vehicleHeight = "0";//车高
    String vehiclePayload = "0";//荷载
    String vehicleVolume = "0";//体积
    String vehicleType = "";//类型

    public MyCarInfo() {
    }

    public MyCarInfo(BMyCarsBean bMyCarsBean) {

        // Appending "" turns each getter result into its string form; the type is copied as is.
        setVehicle_payload(bMyCarsBean.getVehicle_payload() + "");
        setVehicle_wide(bMyCarsBean.getVehicle_wide() + "");
        setVehicle_long(bMyCarsBean.getVehicle_long() + "");
        setVehicle_height(bMyCarsBean.getVehicle_height() + "");
        setVehicle_volume(bMyCarsBean.getVehicle_volume() + "");
        setVehicle_type(bMyCarsBean.getVehicle_type());
    }

    /**
     * Stores the arguments unchanged with no null check, so a null replaces the default and prints
     * as "null" in getShowText.
     */
    public MyCarInfo(String vehicle_long, String vehicle_wide, String vehicle_height, String
            vehicle_payload, String
                             vehicle_volume, String vehicle_type) {
        this.vehicleLong = vehicle_long;
        this.vehicleWide = vehicle_wide;
        this.vehicleHeight = vehicle_height;
        this.vehiclePayload = vehicle_payload;
        this.vehicleVolume = vehicle_volume;
        this.vehicleType = vehicle_type;
    }

    public String getVehicle_long() {
        return vehicleLong;
    }

    public void setVehicle_long(String vehicle_long) {
        this.vehicleLong = vehicle_long;
    }

    public String getVehicle_wide() {
        return vehicleWide;
    }

    public void setVehicle_wide(String vehicle_wide) {
        this.vehicleWide = vehicle_wide;
    }

    public String getVehicle_height() {
        return vehicleHeight;
    }

    public void setVehicle_height(String vehicle_height) {
        this.vehicleHeight = vehicle_height;
    }

    public String getVehicle_payload() {
        return vehiclePayload;
    }

    public void setVehicle_payload(String vehicle_payload) {
        this.vehiclePayload = vehicle_payload;
    }

    public String getVehicle_volume() {
        return vehicleVolume;
    }

    public void setVehicle_volume(String vehicle_volume) {
        this.vehicleVolume = vehicle_volume;
    }

    public String getVehicle_type() {
        return vehicleType;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicleType = vehicle_type;
    }

    /**
     * Joins type, length and payload with metre and ton units. For type "X", length "4.2" and
     * payload "10" it returns "X 4.2米 10吨". Width, height and volume are left out.
     */
    public String getShowText() {
        return getVehicle_type() + " " + getVehicle_long() + "米 " + getVehicle_payload() + "吨";
    }
}
