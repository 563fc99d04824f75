/*
 * Holds one pl3 profile record: a long pl3Id, contact name, phone and avatar, company name and
 * logo, two integer certification codes, an integer isfocus value, and a province, city, district
 * and address. Every getter returns its field unchanged and no method holds logic.
 */
package com.jalvidor.user.bean;

import java.io.Serializable;

public class Pl3DetailBean implements Serializable {
    /**
     * Defaults to 0 until setPl3_id is called.
     */
    private long pl3Id;
    private String avatar;
    private String name;
    private String phone;
    /**
     * Held as an int, unlike DriverInfoBean's string certification fields; nothing here checks its
     * range.
     */
    private int certRealname;
    private String company;
    private String logo;
    private int certCompany;
    /**
     * Plain int with no constants attached here, so this class gives its values no meaning.
     */
    private int isfocus;
    /**
     * The address parts are kept separately and returned unchanged, without the trimming
     * OrderStateBean applies to its route getters.
     */
    private String province;
    private String city;
    private String district;
    private String address;

    public long getPl3_id() {
        return pl3Id;
    }

    public void setPl3_id(long pl3_id) {
        this.pl3Id = pl3_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCert_realname() {
        return certRealname;
    }

    public void setCert_realname(int cert_realname) {
        this.certRealname = cert_realname;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getCert_company() {
        return certCompany;
    }

    public void setCert_company(int cert_company) {
        this.certCompany = cert_company;
    }

    public int getIsfocus() {
        return isfocus;
    }

    public void setIsfocus(int isfocus) {
        this.isfocus = isfocus;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
