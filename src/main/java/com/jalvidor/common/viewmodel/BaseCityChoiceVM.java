package com.jalvidor.common.viewmodel;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.map.location.ABLocationClient;
import com.angrybirds2017.map.location.ABLocationClientContext;
import com.angrybirds2017.map.location.ABLocationData;
import com.angrybirds2017.map.location.listener.ABLocationListener;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.permissions.HiPermission;
import com.jalvidor.common.view.activity.BaseCityChoiceActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The cities of the app's data file (assets/city.txt, "name,pinyin" a line) sorted by pinyin,
 * the hot cities of the backend among them, the located city and the search.
 */
public abstract class BaseCityChoiceVM<T extends BaseCityChoiceActivity> extends AbstractViewModel<T> implements ABLocationListener {
    protected ABLocationClient abLocationClient;
    /** Hot city names of the last answer, and of the cached one. */
    protected List<String> hotCity = new ArrayList<>();
    protected List<String> tempHotCity = new ArrayList<>();
    protected List<City> hotCityList = new ArrayList<>();
    private List<City> allCity;

    public static class City {
        public final String name;
        public final String pinyin;

        City(String name, String pinyin) {
            this.name = name;
            this.pinyin = pinyin;
        }
    }

    /** Shows the hot cities cached before, through getCityData(String). */
    protected abstract void getCityData();

    /** Asks the backend for the hot cities. */
    protected abstract void getHotCityData();

    /** Picks the location client. */
    protected void initLocation() {
        abLocationClient = new ABLocationClientContext().getResult();
    }

    @Override
    public void onBindView(@NonNull T view) {
        super.onBindView(view);
        allCity = readCities(view);
        view.loadAllCity(allCity);
        getCityData();
        getHotCityData();
        initLocation();
        abLocationClient.initLocation(view, 5 * 1000);
        abLocationClient.registerLocationListener(this);
    }

    private static List<City> readCities(Context context) {
        List<City> cities = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("city.txt"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] parts = line.split(",");
                if (parts.length == 2) cities.add(new City(parts[0], parts[1]));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        return cities;
    }

    /** json: the cached answer of the hot cities (a CommonList of names). */
    protected void getCityData(String json) {
        if (TextUtils.isEmpty(json)) return;
        CommonList<String> cached = JSON.parseObject(json, new TypeReference<CommonList<String>>() {
        });
        if (cached != null && cached.getList() != null) {
            tempHotCity = cached.getList();
            List<City> cities = getHoctCityData(tempHotCity);
            if (cities.size() > 0) getView().loadHotCity(cities);
        }
    }

    /** The cities of the data file that the names name ("北京" and "北京市" alike). */
    protected List<City> getHoctCityData(List<String> names) {
        List<City> cities = new ArrayList<>();
        for (String name : names) {
            for (City city : allCity) {
                if (shortName(city.name).equals(shortName(name))) cities.add(city);
            }
        }
        return cities;
    }

    private static String shortName(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /** Cities whose name holds the key or whose pinyin starts with it. */
    public List<City> searchCity(String key) {
        List<City> found = new ArrayList<>();
        for (City city : allCity) {
            if (city.name.contains(key) || city.pinyin.startsWith(key.toLowerCase())) found.add(city);
        }
        return found;
    }

    /** Locates anew (on start and on a tap on the located city). */
    @Override
    public void onStart() {
        super.onStart();
        if (HiPermission.checkPermission(getView(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            getView().setLocatedCity(getView().getString(R.string.sa_locating));
            abLocationClient.start();
        } else {
            getView().setLocatedCity(getView().getString(R.string.sa_location_failed));
        }
    }

    @Override
    public void onReceiveLocation(ABLocationData data) {
        abLocationClient.stop();
        getView().setLocatedCity(TextUtils.isEmpty(data.getCity()) ? getView().getString(R.string.sa_location_failed) : data.getCity());
    }

    @Override
    public void onStop() {
        super.onStop();
        abLocationClient.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        abLocationClient.unRegisterLocationListener(this);
    }
}
