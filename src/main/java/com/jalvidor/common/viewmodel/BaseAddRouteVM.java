package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.view.activity.BaseAddRouteActivity;

/**
 * A new route from a province and city to another. A whole province goes as its own city, the
 * way the orders name a place whose province and city are one.
 */
public abstract class BaseAddRouteVM<T extends BaseAddRouteActivity> extends AbstractViewModel<T> {
    public String from_province = "";
    public String from_city = "";
    public String to_province = "";
    public String to_city = "";

    /** Called once both ends are picked; subclasses then send the route. */
    public void addLine() {
        if (from_city.length() == 0) {
            from_city = from_province;
        }
        if (to_city.length() == 0) {
            to_city = to_province;
        }
    }
}
