/*
 * Reads the bundled CSV line by line and builds a three-level tree of CityBean nodes, provinces
 * holding cities holding districts, with every level keeping its children in cityList. Provinces
 * are merged by name, but each line adds a new city node even when a city name repeats.
 */
package com.jalvidor.common.db.dao;

import com.jalvidor.common.R;
import com.jalvidor.common.application.CommonApp;
import com.jalvidor.common.bean.CityBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The areas of the address pickers, from res/raw/common_areas.csv: a line per city, as
 * "province,city,district district ...".
 */
public class ObtainAddress {

    /**
     * The provinces in file order, each with its cities, each with its districts (possibly none).
     */
    public static List<CityBean> getProvinceAndCityAndArea() {
        // The insertion-ordered map keeps provinces in the order they first appear and lets later
        // lines for the same province append to its node.
        Map<String, CityBean> provinces = new LinkedHashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CommonApp.getInstance().getResources().openRawResource(R.raw.common_areas), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Limit -1 keeps trailing empty fields, so "a,b," still gives three parts, with an
                // empty district field.
                String[] parts = line.split(",", -1);
                if (parts.length < 3) {
                    continue;
                }
                CityBean province = provinces.get(parts[0]);
                if (province == null) {
                    province = area(parts[0]);
                    provinces.put(parts[0], province);
                }
                CityBean city = area(parts[1]);
                // Trimming before splitting on runs of spaces leaves only the lone "" from an
                // empty field, which the length check drops; for example " x  y " gives x and y.
                for (String district : parts[2].trim().split(" +")) {
                    if (district.length() > 0) {
                        city.cityList.add(area(district));
                    }
                }
                province.cityList.add(city);
            }
        } catch (IOException e) {
            // A read failure becomes an unchecked exception, so callers never receive a partial
            // list.
            throw new IllegalStateException(e);
        }
        return new ArrayList<>(provinces.values());
    }

    private static CityBean area(String name) {
        CityBean bean = new CityBean();
        bean.areaName = name;
        bean.cityList = new ArrayList<>();
        return bean;
    }
}
