package com.jalvidor.common.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.view.activity.BaseAllGoodsActivity;

import java.util.List;

/**
 * All goods a page at a time, under the from/to and truck filters, or the goods of the saved
 * routes (the custom list). Subclasses make the requests; the methods here keep the paging.
 */
public abstract class BaseAllGoodsVM<T extends BaseAllGoodsActivity> extends AbstractViewModel<T> {
    public String from_province = "";
    public String from_city = "";
    public String to_province = "";
    public String to_city = "";
    public String truck_type = "";
    public String truck_len = "";
    /** The truck types and lengths once loaded (their names). */
    public List truckTypeData;
    public List truckLenData;
    protected PageSign pageSign = new PageSign();
    private int action = PageSign.ACTION_REFRESH;
    private boolean customList;

    @Override
    public void onBindView(@NonNull T view) {
        super.onBindView(view);
        loadAllGoodsData();
    }

    /** PageSign.ACTION_REFRESH or ACTION_LOAD_MORE for the next load. */
    public void setAction(int action) {
        this.action = action;
    }

    /** Refreshes or pages on the list that shows. */
    public void load(int action) {
        setAction(action);
        if (customList) {
            getCustomList();
        } else {
            loadAllGoodsData();
        }
    }

    /** The filtered goods; subclasses then request pageSign.page. */
    public void loadAllGoodsData() {
        customList = false;
        pageSign.setAction(action);
    }

    /** The goods that leave from the city the app located. */
    public void loadNearGoods() {
        from_province = "";
        from_city = (String) SPUtils.get("CITY", "");
        to_province = "";
        to_city = "";
        setAction(PageSign.ACTION_REFRESH);
        loadAllGoodsData();
    }

    /** Asks whether any route is saved: the first page of the routes. */
    public void alreadyAddRoute() {
        setAction(PageSign.ACTION_REFRESH);
        pageSign.setAction(PageSign.ACTION_REFRESH);
    }

    /** The goods of the saved routes; subclasses then request pageSign.page. */
    public void getCustomList() {
        customList = true;
        pageSign.setAction(action);
    }

    /** Subclasses load truckTypeData and hand it to the view. */
    public void getTruckType() {
    }

    /** Subclasses load truckLenData and hand it to the view. */
    public void getTrucklen() {
    }
}
