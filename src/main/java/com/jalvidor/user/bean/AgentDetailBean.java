/*
 * Holds one person's profile: name, phone, company, avatar link, two int flags and a four-part
 * address. The fields are public and each getter only returns its field; nothing here fills or
 * checks them.
 */
package com.jalvidor.user.bean;

import java.io.Serializable;

public class AgentDetailBean implements Serializable {
    public String realname;
    public String phone;
    public String company;
    public String avatar;
    public int cert_realname;
    public int isfocus;
    public String province;
    public String city;
    public String district;
    public String address;

    public String getRealname() { return realname; }
    public String getPhone() { return phone; }
    public String getCompany() { return company; }
    public String getAvatar() { return avatar; }
    public int getCert_realname() { return cert_realname; }
    public int getIsfocus() { return isfocus; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAddress() { return address; }
}
