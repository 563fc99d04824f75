/*
 * Holds one vehicle's empty-car state and the details of an empty-car report: the time span, the
 * start and end places down to district, weight, volume and a remark, all as strings. vehicle_id
 * and idle_flag are public and have getters only, so they are filled from outside. The private
 * report fields are set through their setters. idle_flag alone decides the text of the upload
 * button. Java serialization carries every field, private ones included.
 */
package com.jalvidor.user.bean;

import com.jalvidor.user.R;
import com.jalvidor.user.application.MyApplication;
import java.io.Serializable;

public class StatusEmptyCarBean implements Serializable {
    public String vehicle_id;
    public int idle_flag;
    private String time_beg;
    private String time_end;
    private String from_province;
    private String from_city;
    private String from_district;
    private String to_province;
    private String to_city;
    private String to_district;
    private String weight;
    private String volume;
    private String remark;

    /** The button offers the opposite of the current state: report the car empty, or cancel that. */
    public String getUploadBtnText() {
        // Only 0 picks the report text; any other value, for example 1, gives the cancel text. The
        // string is read through the application singleton, so MyApplication's instance must exist
        // before this is called.
        return MyApplication.getInstance().getString(idle_flag == 0 ? R.string.empty_car_report : R.string.empty_car_cancel);
    }

    public String getVehicle_id() { return vehicle_id; }
    public int getIdle_flag() { return idle_flag; }
    public String getTime_beg() { return time_beg; }
    public void setTime_beg(String time_beg) { this.time_beg = time_beg; }
    public String getTime_end() { return time_end; }
    public void setTime_end(String time_end) { this.time_end = time_end; }
    public String getFrom_province() { return from_province; }
    public void setFrom_province(String from_province) { this.from_province = from_province; }
    public String getFrom_city() { return from_city; }
    public void setFrom_city(String from_city) { this.from_city = from_city; }
    public String getFrom_district() { return from_district; }
    public void setFrom_district(String from_district) { this.from_district = from_district; }
    public String getTo_province() { return to_province; }
    public void setTo_province(String to_province) { this.to_province = to_province; }
    public String getTo_city() { return to_city; }
    public void setTo_city(String to_city) { this.to_city = to_city; }
    public String getTo_district() { return to_district; }
    public void setTo_district(String to_district) { this.to_district = to_district; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
    public String getVolume() { return volume; }
    public void setVolume(String volume) { this.volume = volume; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
