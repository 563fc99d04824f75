/*
 * Carries a driver's profile and the one vehicle tied to it as plain fields with getter/setter
 * pairs, and holds no logic. The accessors use snake_case names over camelCase fields, so
 * JavaBeans introspection reports properties such as driver_id and plate_no rather than the field
 * names. The vehicle part keeps dimensions, payload and volume as floats, and type and plate as
 * strings.
 */
package com.jalvidor.user.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no serialVersionUID, so the JVM computes one from the class shape,
 * and adding or renaming a member changes it.
 */
public class DriverInfoBean implements Serializable {
    private String driverId;
    private String avatar;
    private String realname;
    private String phone;
    /**
     * Certification values are strings here, while MineInfoBean and Pl3DetailBean keep theirs as
     * int codes, so this value cannot be compared directly with their NET_CERT_* int constants.
     */
    private String certRealname;
    private String vehicleId;
    private String plateNo;
    /**
     * The float size, payload and volume fields stay 0 until a setter runs, so an unset value
     * reads as 0 rather than as missing.
     */
    private float vehicleLong;//长
    private float vehicleWide;//宽
    private float vehicleHeight;//高
    private String vehicleType;
    private float vehiclePayload;//载重
    private float vehicleVolume;//体积
    private String vehicleLic;//行驶证路径
    private String vehicleLicUrl;//行驶证连接
    private String imageUrl;
    private String certVehicle;
    /**
     * Integer flag that defaults to 0; nothing in this class gives its values a meaning.
     */
    private int bindFlag;

    public String getDriver_id() {
        return driverId;
    }

    public void setDriver_id(String driver_id) {
        this.driverId = driver_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCert_realname() {
        return certRealname;
    }

    public void setCert_realname(String cert_realname) {
        this.certRealname = cert_realname;
    }

    public String getVehicle_id() {
        return vehicleId;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicleId = vehicle_id;
    }

    public String getPlate_no() {
        return plateNo;
    }

    public void setPlate_no(String plate_no) {
        this.plateNo = plate_no;
    }

    public float getVehicle_long() {
        return vehicleLong;
    }

    public void setVehicle_long(float vehicle_long) {
        this.vehicleLong = vehicle_long;
    }

    public float getVehicle_wide() {
        return vehicleWide;
    }

    public void setVehicle_wide(float vehicle_wide) {
        this.vehicleWide = vehicle_wide;
    }

    public float getVehicle_height() {
        return vehicleHeight;
    }

    public void setVehicle_height(float vehicle_height) {
        this.vehicleHeight = vehicle_height;
    }

    public String getVehicle_type() {
        return vehicleType;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicleType = vehicle_type;
    }

    public float getVehicle_payload() {
        return vehiclePayload;
    }

    public void setVehicle_payload(float vehicle_payload) {
        this.vehiclePayload = vehicle_payload;
    }

    public float getVehicle_volume() {
        return vehicleVolume;
    }

    public void setVehicle_volume(float vehicle_volume) {
        this.vehicleVolume = vehicle_volume;
    }

    public String getVehicle_lic() {
        return vehicleLic;
    }

    public void setVehicle_lic(String vehicle_lic) {
        this.vehicleLic = vehicle_lic;
    }

    public String getVehicle_lic_url() {
        return vehicleLicUrl;
    }

    public void setVehicle_lic_url(String vehicle_lic_url) {
        this.vehicleLicUrl = vehicle_lic_url;
    }

    public String getImage_url() {
        return imageUrl;
    }

    public void setImage_url(String image_url) {
        this.imageUrl = image_url;
    }

    public String getCert_vehicle() {
        return certVehicle;
    }

    public void setCert_vehicle(String cert_vehicle) {
        this.certVehicle = cert_vehicle;
    }

    public int getBind_flag() {
        return bindFlag;
    }

    public void setBind_flag(int bind_flag) {
        this.bindFlag = bind_flag;
    }
}
