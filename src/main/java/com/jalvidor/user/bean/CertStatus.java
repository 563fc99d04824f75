/*
 * Carries a user's certification state: a real-name part (name, driving licence number and image,
 * desc) and a vehicle part (id, plate, dimensions, type, images, desc). The no-argument
 * constructor leaves every field unset; the BMyCarsBean constructor fills only the vehicle part.
 * Fields without setters are public, so callers assign them directly.
 */
package com.jalvidor.user.bean;

import com.jalvidor.common.bean.BMyCarsBean;
import java.io.Serializable;

public class CertStatus implements Serializable {
    public int cert_realname;
    /**
     * cert_realname and cert_vehicle are int codes read back through getters; this class does not
     * interpret their values.
     */
    public int cert_vehicle;
    /**
     * realname, driving_lic_no and driving_lic_url are set by neither constructor; only their
     * setters fill them.
     */
    private String realname;
    private String driving_lic_no;
    private String driving_lic_url;
    public String realname_desc;
    public long vehicle_id;
    private String plate_no;
    private String vehicle_long;
    private String vehicle_wide;
    private String vehicle_height;
    private String vehicle_payload;
    private String vehicle_volume;
    private String vehicle_type;
    private String vehicle_lic_url;
    private String image_url;
    public String vehicle_desc;

    /**
     * Everything starts null, 0 or 0L until it is assigned or set.
     */
    public CertStatus() {
    }

    /** The vehicle part of the state, from one vehicle's details. */
    public CertStatus(BMyCarsBean car) {
        // cert_realname stays 0 and realname_desc stays null here, since only the vehicle fields
        // are copied.
        vehicle_id = car.getVehicle_id();
        plate_no = car.getPlate_no();
        cert_vehicle = car.getCert_vehicle();
        vehicle_desc = car.getVehicle_desc();
        // Concatenating with "" stores String.valueOf of each dimension; for example, 4.2 becomes
        // "4.2". The setters below accept any text.
        vehicle_long = car.getVehicle_long() + "";
        vehicle_wide = car.getVehicle_wide() + "";
        vehicle_height = car.getVehicle_height() + "";
        vehicle_payload = car.getVehicle_payload() + "";
        vehicle_volume = car.getVehicle_volume() + "";
        vehicle_type = car.getVehicle_type();
        vehicle_lic_url = car.getVehicle_lic_url();
        image_url = car.getImage_url();
    }

    public int getCert_realname() { return cert_realname; }
    public int getCert_vehicle() { return cert_vehicle; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getDriving_lic_no() { return driving_lic_no; }
    public void setDriving_lic_no(String driving_lic_no) { this.driving_lic_no = driving_lic_no; }
    public String getDriving_lic_url() { return driving_lic_url; }
    public void setDriving_lic_url(String driving_lic_url) { this.driving_lic_url = driving_lic_url; }
    public String getRealname_desc() { return realname_desc; }
    public long getVehicle_id() { return vehicle_id; }
    public String getPlate_no() { return plate_no; }
    public void setPlate_no(String plate_no) { this.plate_no = plate_no; }
    /**
     * The dimension getters return the stored text, so a caller needing numbers must parse it and
     * handle text that is not a number.
     */
    public String getVehicle_long() { return vehicle_long; }
    public void setVehicle_long(String vehicle_long) { this.vehicle_long = vehicle_long; }
    public String getVehicle_wide() { return vehicle_wide; }
    public void setVehicle_wide(String vehicle_wide) { this.vehicle_wide = vehicle_wide; }
    public String getVehicle_height() { return vehicle_height; }
    public void setVehicle_height(String vehicle_height) { this.vehicle_height = vehicle_height; }
    public String getVehicle_payload() { return vehicle_payload; }
    public void setVehicle_payload(String vehicle_payload) { this.vehicle_payload = vehicle_payload; }
    public String getVehicle_volume() { return vehicle_volume; }
    public void setVehicle_volume(String vehicle_volume) { this.vehicle_volume = vehicle_volume; }
    public String getVehicle_type() { return vehicle_type; }
    public void setVehicle_type(String vehicle_type) { this.vehicle_type = vehicle_type; }
    public String getVehicle_lic_url() { return vehicle_lic_url; }
    public void setVehicle_lic_url(String vehicle_lic_url) { this.vehicle_lic_url = vehicle_lic_url; }
    public String getImage_url() { return image_url; }
    public void setImage_url(String image_url) { this.image_url = image_url; }
    public String getVehicle_desc() { return vehicle_desc; }
}
