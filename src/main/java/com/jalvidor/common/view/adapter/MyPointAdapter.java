/*
 * Binds point-history records to RecyclerView rows, showing the description, the formatted
 * creation time and the signed change in points.
 */
package com.jalvidor.common.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.MyPointBean;
import com.jalvidor.common.utils.DateUtils;

/**
 * 积分明细：说明、时间和增减的积分。
 */
public class MyPointAdapter extends RecyclerViewAdapter<MyPointBean> {

    public MyPointAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.widget_item_point);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, MyPointBean model) {
        helper.setText(R.id.tv_point_desc, model.getDesc());
        // The timestamp is turned into a string and formatted by DateUtils.timedate with a
        // year-to-minute pattern.
        helper.setText(R.id.tv_point_time, DateUtils.timedate(model.getCreate_time() + "", "yyyy-MM-dd HH:mm"));
        // Only positive values get an explicit plus, e.g. 5 shows "+5", -3 shows "-3" and 0 shows
        // "0".
        helper.setText(R.id.tv_point_num, (model.getPoints() > 0 ? "+" : "") + model.getPoints());
    }
}
