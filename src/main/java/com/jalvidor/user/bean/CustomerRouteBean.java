/*
 * Pairs a name with a nested sender_info that holds one route, a from and to province and city,
 * plus a count.
 */
package com.jalvidor.user.bean;

import java.io.Serializable;

public class CustomerRouteBean implements Serializable {
    public String name;
    public SenderInfoBean sender_info;

    public String getName() { return name; }
    public SenderInfoBean getSender_info() { return sender_info; }

    /**
     * Static and Serializable itself, so the outer bean serializes together with its sender_info;
     * sender_info stays null until assigned, and its getter returns it as is.
     */
    public static class SenderInfoBean implements Serializable {
        public String from_province;
        public String from_city;
        public String to_province;
        public String to_city;
        public int count;

        public String getFrom_province() { return from_province; }
        public String getFrom_city() { return from_city; }
        public String getTo_province() { return to_province; }
        public String getTo_city() { return to_city; }
        public int getCount() { return count; }
    }
}
