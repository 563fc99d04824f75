/*
 * Holds a project's int id and name together with one nested SenderInfoBean describing its sender,
 * route and a count. Both levels implement Serializable and every field is a primitive, a String
 * or the nested type, so a project with its sender attached can go through Java serialization as
 * one object graph.
 */
package com.jalvidor.user.bean;

import java.io.Serializable;

public class ProjectsBean implements Serializable {


    /**
     * An int here, while OrderStateBean keeps projectId as a String, so matching the two needs a
     * conversion.
     */
    private int projectId;
    private String name;
    /**
     * Null until setSender_info is called. The getter returns the held object itself, so changes
     * made through it show up in this project.
     */
    private SenderInfoBean senderInfo;

    public int getProject_id() {
        return projectId;
    }

    public void setProject_id(int project_id) {
        this.projectId = project_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SenderInfoBean getSender_info() {
        return senderInfo;
    }

    public void setSender_info(SenderInfoBean sender_info) {
        this.senderInfo = sender_info;
    }

    /**
     * Its route getters return values unchanged, unlike OrderStateBean, which trims them through
     * StringUtil.getSubLastString.
     */
    public static class SenderInfoBean implements Serializable {

        private long uid;
        private String name;
        private String phone;
        private String fromProvince;
        private String fromCity;
        private String toProvince;
        private String toCity;
        /**
         * Plain int that defaults to 0; nothing in this class gives it a meaning or range.
         */
        private int count;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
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

        public String getFrom_province() {
            return fromProvince;
        }

        public void setFrom_province(String from_province) {
            this.fromProvince = from_province;
        }

        public String getFrom_city() {
            return fromCity;
        }

        public void setFrom_city(String from_city) {
            this.fromCity = from_city;
        }

        public String getTo_province() {
            return toProvince;
        }

        public void setTo_province(String to_province) {
            this.toProvince = to_province;
        }

        public String getTo_city() {
            return toCity;
        }

        public void setTo_city(String to_city) {
            this.toCity = to_city;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
