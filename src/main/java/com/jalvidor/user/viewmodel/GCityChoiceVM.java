/*
 * Supplies the user app's location client and hot-city data to the shared city picker. The
 * hot-city response is cached as JSON under the "hotcity" key, and getCityData passes that cached
 * string back to the base class.
 */
package com.jalvidor.user.viewmodel;

import com.alibaba.fastjson.JSON;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.view.activity.BaseCityChoiceActivity;
import com.jalvidor.common.viewmodel.BaseCityChoiceVM;
import com.jalvidor.user.application.MyApplication;
import com.jalvidor.user.net.Net;

public class GCityChoiceVM extends BaseCityChoiceVM<BaseCityChoiceActivity> {
    @Override
    protected void initLocation() {
        // Reuses the application-wide location client rather than creating one for this screen.
        abLocationClient = MyApplication.getUserDefABLocationClient();
    }

    protected void getCityData() {
        // Reads the cached "hotcity" JSON directly; the string may predate the latest network
        // request.
        super.getCityData(DataCache.getStringDirect("hotcity"));
    }

    /**
     * 加载热门城市数据
     */
    @Override
    protected void getHotCityData() {
        Net.get().hotCity().execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                //json进行缓存
                DataCache.save("hotcity", JSON.toJSONString(event.obj));
                hotCity = ((CommonList) event.getNetResult()).getList();

                // An empty server list shows the empty state only when tempHotCity also has no
                // entries.
                if (hotCity.size() > 0) {
                    // A non-empty response can still convert to an empty list, which also shows
                    // the empty state.
                    hotCityList = getHoctCityData(hotCity);
                    if (hotCityList.size() > 0) {
                        getView().loadHotCity(hotCityList);
                    } else {
                        getView().showEmptyHotCity();
                    }
                } else if(tempHotCity.size()<=0){
                    getView().showEmptyHotCity();
                }
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                // Any failure shows the empty state, whatever the cache holds.
                getView().showEmptyHotCity();
                return false;
            }
        });
    }
}
