/*
 * Fills each customer route row with a trip count, destination and origin taken from the item's
 * sender info, plus the item name.
 */
package com.jalvidor.user.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.CustomerRouteBean;

public class RouteAdapter extends RecyclerViewAdapter<CustomerRouteBean> {
    public RouteAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_route);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, CustomerRouteBean item) {
        // The count is followed directly by the times string resource; getSender_info is
        // dereferenced, so every item needs it non-null.
        helper.setText(R.id.tv_times, item.getSender_info().getCount() + mContext.getString(R.string.times));
        // Province and city are concatenated with no separator and no check for equal values,
        // unlike OrderStateAdapter.
        helper.setText(R.id.tv_route_address_to,item.getSender_info().getTo_province()+item.getSender_info().getTo_city());
        helper.setText(R.id.tv_route_address_from,item.getSender_info().getFrom_province()+item.getSender_info().getFrom_city());
        helper.setText(R.id.tv_project_name,item.getName());
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {

    }
}
