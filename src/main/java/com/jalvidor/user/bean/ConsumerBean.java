/*
 * Holds one customer's id, type code, name, phone and company as public fields; each getter only
 * returns its field.
 */
package com.jalvidor.user.bean;

import java.io.Serializable;

public class ConsumerBean implements Serializable {
    public long uid;
    public int customer_type;
    public String name;
    public String phone;
    public String company;

    public long getUid() { return uid; }
    public int getCustomer_type() { return customer_type; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getCompany() { return company; }
}
