/*
 * Binds cargo source records to RecyclerView rows as three lines: the route from city to city, the
 * goods with weight in tons, and the required vehicle length in metres with the vehicle type.
 */
package com.jalvidor.common.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.SourceBean;

/**
 * 货源列表：线路、货物和车辆要求。
 */
public class SourceAdapter extends RecyclerViewAdapter<SourceBean> {

    public SourceAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.widget_item_source);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, SourceBean model) {
        // Values are joined by plain string concatenation, so a null field appears as the text
        // "null".
        helper.setText(R.id.tv_source_route, model.getFrom_city() + " → " + model.getTo_city());
        helper.setText(R.id.tv_source_goods, model.getGoods_name() + " " + model.getWeight() + "吨");
        helper.setText(R.id.tv_source_car, model.getVehicle_long() + "米 " + model.getVehicle_type());
    }
}
