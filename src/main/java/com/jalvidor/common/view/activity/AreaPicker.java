package com.jalvidor.common.view.activity;

import android.content.Context;
import android.view.View;

import com.jalvidor.common.R;
import com.jalvidor.common.bean.CityBean;
import com.jalvidor.common.db.dao.ObtainAddress;
import com.jalvidor.common.view.widget.optionspickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A province and city picker over the areas that ship with the app. The first city of each
 * province is the whole province (city ""); with withAll the first province is the whole
 * country (both "").
 */
class AreaPicker {

    interface OnPick {
        void onPick(String province, String city);
    }

    static void show(Context context, String title, final boolean withAll, final OnPick onPick) {
        final List<CityBean> provinces = new ArrayList<>();
        final List<List<String>> cities = new ArrayList<>();
        if (withAll) {
            CityBean all = new CityBean();
            all.areaName = context.getString(R.string.sb_whole_country);
            provinces.add(all);
            cities.add(Collections.singletonList(all.areaName));
        }
        for (CityBean province : ObtainAddress.getProvinceAndCityAndArea()) {
            List<String> names = new ArrayList<>();
            names.add(context.getString(R.string.sb_whole_province));
            for (CityBean city : province.getCityList()) {
                names.add(city.getAreaName());
            }
            provinces.add(province);
            cities.add(names);
        }
        OptionsPickerView picker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                boolean country = withAll && option1 == 0;
                onPick.onPick(country ? "" : provinces.get(option1).getAreaName(),
                        country || option2 == 0 ? "" : cities.get(option1).get(option2));
            }
        }).setTitleText(title).build();
        picker.setPicker(provinces, cities, new ArrayList<List<List<String>>>());
        picker.show();
    }

    /** The name of a pick ("广东深圳", one part alone, once when both are one), or none. */
    static String text(String province, String city, String none) {
        if (province == null || province.length() == 0) {
            return city == null || city.length() == 0 ? none : city;
        }
        return city == null || city.length() == 0 || city.equals(province) ? province : province + city;
    }

    /** The parts of an address one after another, missing ones left out. */
    static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
