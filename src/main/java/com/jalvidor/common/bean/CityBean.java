/*
 * A place in a tree: its name and the places under it in cityList.
 */
package com.jalvidor.common.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
    public String areaName;
    public List<CityBean> cityList;

    /**
     * The picker shows the place's name as its label.
     */
    public String getPickerViewText() { return areaName; }

    public String getAreaName() { return areaName; }
    public List<CityBean> getCityList() { return cityList; }
}
