/*
 * A line with its id and the province and city at each end, from and to, all held as strings with
 * getters.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;

public class LinesBean implements Serializable {
    public String line_id;
    public String from_province;
    public String from_city;
    public String to_province;
    public String to_city;

    public String getLine_id() { return line_id; }
    public String getFrom_province() { return from_province; }
    public String getFrom_city() { return from_city; }
    public String getTo_province() { return to_province; }
    public String getTo_city() { return to_city; }
}
