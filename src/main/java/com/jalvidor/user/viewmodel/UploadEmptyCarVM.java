/*
 * Drives the empty-vehicle reporting screen. Binding first builds three parallel province, city
 * and district option lists from the local address store for a picker, then requests the user's
 * vehicles and, for the first one, its saved idle status, which replaces statusEmptyCarBean and is
 * pushed to the view. idlestatus() validates that same bean (vehicle, end time within 24 hours,
 * both provinces, volume, weight) and submits it with the idle flag flipped, closing the screen on
 * success.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.BMyCarsBean;
import com.jalvidor.common.bean.CityBean;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.db.dao.ObtainAddress;
import com.jalvidor.user.bean.StatusEmptyCarBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.UploadEmptyCarActivity;

import java.util.ArrayList;
import java.util.List;

public class UploadEmptyCarVM extends AbstractViewModel<UploadEmptyCarActivity> {

    /**
     * These labels are appended as the last option of each province's city list and of each city's
     * district list, giving a whole-province or whole-city choice.
     */
    public static final String ALL_PROVINCE = "全省";
    public static final String ALL_CITY = "全市";

    public StatusEmptyCarBean statusEmptyCarBean = new StatusEmptyCarBean();

    /**
     * 省、市、区数组
     */
    public List<CityBean> options1Items = new ArrayList<>();
    /**
     * Indices line up with options1Items: options2Items.get(i) holds the city names of province i,
     * and options3Items.get(i).get(c) holds the district names of city c in that province.
     */
    public List<ArrayList<String>> options2Items = new ArrayList<>();
    public List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public UploadEmptyCarVM() {
    }

    /**
     * 逻辑处理
     */
    private void buildAddressOptions() {
        // options1Items is replaced by the address tree, while the city and district lists are
        // appended to.
        options1Items = ObtainAddress.getProvinceAndCityAndArea();
        if (options1Items.size() > 0) {
            for (int i = 0; i < options1Items.size(); i++) {
                ArrayList<String> CityList = new ArrayList<>();//市级集合
                ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//地区集合

                for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {
                    String cityName = options1Items.get(i).getCityList().get(c).getAreaName();
                    CityList.add(cityName);//添加市
                    ArrayList<String> City_AreaList = new ArrayList<>();//该市区集合

                    // A city with a null or empty district list gets one blank entry, so with the
                    // whole-city label every district list has at least two entries; districts A
                    // and B give [A, B, 全市], none gives ["", 全市].
                    if (options1Items.get(i).getCityList().get(c).getCityList() != null && options1Items.get(i).getCityList().get(c).getCityList().size() != 0) {
                        for (int d = 0; d < options1Items.get(i).getCityList().get(c).getCityList().size(); d++) {
                            String areaName = options1Items.get(i).getCityList().get(c).getCityList().get(d).getAreaName();
                            City_AreaList.add(areaName);//添加区
                        }
                    } else {
                        City_AreaList.add("");
                    }
                    City_AreaList.add(ALL_CITY);
                    Province_AreaList.add(City_AreaList);
                }
                // The whole-province label is added after the real cities, so a province with
                // cities X and Y has city list [X, Y, 全省] but only two district lists, one per
                // real city.
                CityList.add(ALL_PROVINCE);
                options2Items.add(CityList); //添加市
                options3Items.add(Province_AreaList); //添加区
            }
        }
    }

    @Override
    public void onBindView(@NonNull UploadEmptyCarActivity view) {
        super.onBindView(view);

        /**
         * 获取省市区数据放入逻辑处理
         */
        buildAddressOptions();

        //拿到车辆id
        vehicleList();
    }

    /**
     * 获取用户车辆信息
     */
    public void vehicleList() {
        Net.get().vehicleList()
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        CommonList<BMyCarsBean> carList = event.getNetResult();
                        List<BMyCarsBean> list = carList.getList();
                        // Only the first vehicle is used; a null or empty list ends the chain
                        // here, so the view is not refreshed and the default bean stays in place.
                        if (list != null && list.size() > 0) {
                            BMyCarsBean bMyCarsBean = carList.getList().get(0);
                            getidlestatus(bMyCarsBean.getVehicle_id() + "");
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }

    /**
     * 获取已设置的信息
     */
    public void getidlestatus(String vehicle_id) {
        Net.get().getidlestatus(vehicle_id)
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        // The server's bean replaces the whole instance, and idlestatus() later
                        // reads and submits this same object.
                        statusEmptyCarBean = event.getNetResult();
                        getView().refreshView(statusEmptyCarBean);
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }

                });
    }

    /**
     * 检查时间
     */
    private boolean checkEndTime(String time_end) {
        try {
            // Both values are whole seconds, so time_end must be Unix seconds as text. With now at
            // 1,000,000: end 999,000 is rejected as past, end 1,090,000 is rejected because 90,000
            // exceeds 86,400, and end 1,050,000 passes.
            long nowSecond = System.currentTimeMillis() / 1000;
            long end = Long.parseLong(time_end.trim());
            if (nowSecond > end) {
                ToastUtils.showCustomMessage("起始时间必须小于结束时间");
                return false;
            } else if ((end - nowSecond) > 24 * 60 * 60) {
                ToastUtils.showCustomMessage("设置空车时间不能大于当前24小时");
                return false;
            }
        } catch (Exception e) {
            ToastUtils.showCustomMessage("时间数据不正确请重新选择");
            return false;
        }
        return true;
    }

    /**
     * 设置空车状态情况
     */
    public void idlestatus() {
        // A saved flag of 0 is sent as 1 and any other value as 0; the bean itself keeps its old
        // flag.
        int new_idle_flag = statusEmptyCarBean.getIdle_flag() == 0 ? 1 : 0;

        // Checks run in this order and stop at the first failure with one toast, so a single tap
        // never shows two messages.
        if (TextUtils.isEmpty(statusEmptyCarBean.getVehicle_id())) {
            ToastUtils.showCustomMessage("需要先进行车辆认证才能上报空车");
            return;
        }

        // The end time must be non-empty before checkEndTime parses it.
        if (TextUtils.isEmpty(statusEmptyCarBean.getTime_end())) {
            ToastUtils.showCustomMessage("请选择结束时间");
            return;
        } else if (!checkEndTime(statusEmptyCarBean.getTime_end())) {
            return;
        }

        // Only the provinces are required; city and district may be empty and are sent as they
        // are, as are the start time and remark.
        if (TextUtils.isEmpty(statusEmptyCarBean.getFrom_province())) {
            ToastUtils.showCustomMessage("请选择开始地址");
            return;
        }

        if (TextUtils.isEmpty(statusEmptyCarBean.getTo_province())) {
            ToastUtils.showCustomMessage("请选择结束地址");
            return;
        }

        if (TextUtils.isEmpty(statusEmptyCarBean.getVolume())) {
            ToastUtils.showCustomMessage("请填写体积");
            return;
        }
        if (TextUtils.isEmpty(statusEmptyCarBean.getWeight())) {
            ToastUtils.showCustomMessage("请填写重量");
            return;
        }
        Net.get().idlestatus(statusEmptyCarBean.getVehicle_id(), new_idle_flag, statusEmptyCarBean.getTime_beg(), statusEmptyCarBean.getTime_end(),
                statusEmptyCarBean.getFrom_province(), statusEmptyCarBean.getFrom_city(), statusEmptyCarBean.getFrom_district(), statusEmptyCarBean.getTo_province(),
                statusEmptyCarBean.getTo_city(), statusEmptyCarBean.getTo_district(), statusEmptyCarBean.getWeight(), statusEmptyCarBean.getVolume(), statusEmptyCarBean.getRemark())
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        // The toast and finish happen only while a view is still bound.
                        if (getView() != null) {
                            ToastUtils.showCustomMessage("操作成功");
                            getView().finish();
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }

                });
    }
}
