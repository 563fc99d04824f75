/*
 * One of the user's vehicles: plate, certification state, size, payload and volume, type, image
 * urls and description. getCertRealnameStatusStr turns the certification code into text through
 * the app's string resources, so it needs CommonApp's instance to be set first.
 */
package com.jalvidor.common.bean;

import com.jalvidor.common.R;
import com.jalvidor.common.application.CommonApp;
import java.io.Serializable;

public class BMyCarsBean implements Serializable {
    public long vehicle_id;
    public String plate_no;
    public int cert_vehicle;
    public float vehicle_long;
    public float vehicle_wide;
    public float vehicle_height;
    public float vehicle_payload;
    public float vehicle_volume;
    public String vehicle_type;
    public String vehicle_lic_url;
    public String image_url;
    public String vehicle_desc;

    /** Text of the vehicle's certification state (cert_vehicle 0 to 3); "" for other codes. */
    public String getCertRealnameStatusStr() {
        // The index in this array is the cert_vehicle code, so the four strings must stay in the
        // order of the codes 0 to 3.
        int[] ids = {R.string.approve_cert_need, R.string.approve_cert_ing, R.string.approve_cert_failed, R.string.approve_cert_ok};
        // For example, cert_vehicle 2 gives the text of approve_cert_failed, while 4 or -1 fall
        // outside 0..3 and give the empty string.
        return cert_vehicle >= 0 && cert_vehicle < ids.length ? CommonApp.getInstance().getString(ids[cert_vehicle]) : "";
    }

    public long getVehicle_id() { return vehicle_id; }
    public String getPlate_no() { return plate_no; }
    public int getCert_vehicle() { return cert_vehicle; }
    public float getVehicle_long() { return vehicle_long; }
    public float getVehicle_wide() { return vehicle_wide; }
    public float getVehicle_height() { return vehicle_height; }
    public float getVehicle_payload() { return vehicle_payload; }
    public float getVehicle_volume() { return vehicle_volume; }
    public String getVehicle_type() { return vehicle_type; }
    public String getVehicle_lic_url() { return vehicle_lic_url; }
    public String getImage_url() { return image_url; }
    public String getVehicle_desc() { return vehicle_desc; }
}
