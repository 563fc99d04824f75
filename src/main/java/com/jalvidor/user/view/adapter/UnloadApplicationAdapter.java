/*
 * Binds an order's SubGoodsBean entries into item_bunloadapplication rows: a heading that tells
 * the first entry apart from the numbered ones after it, an apply button styled by unloading_tip,
 * goods name, weight, volume, vehicle length and type, and the destination address. The apply
 * button is the only registered child click target.
 */
package com.jalvidor.user.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.bean.OrderDetailBean;
import com.jalvidor.common.utils.StringUtil;
import com.jalvidor.user.R;

public class UnloadApplicationAdapter extends RecyclerViewAdapter<OrderDetailBean.SubGoodsBean> {

    public UnloadApplicationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_bunloadapplication);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, OrderDetailBean.SubGoodsBean model) {
        // Position 0 gets "本单"; later rows get "拼单" plus their position, so position 2 reads "拼单2"
        // and numbering starts at 1.
        if(position==0){
                helper.setText(R.id.titleName,"本单");
        }else{
                helper.setText(R.id.titleName,"拼单"+position);
        }

        // An unloading_tip of 0 shows the "申请" style; any other value shows "已申请" with a different
        // background and text colour.
        if(model.getUnloading_tip()==0) {
            helper.setText(R.id.state, "申请");
            helper.setBackgroundRes(R.id.state,R.drawable.bg_blue_corn4);
            helper.setTextColor(R.id.state,R.color.C1);
        } else {
            helper.setText(R.id.state, "已申请");
            helper.setBackgroundRes(R.id.state,R.drawable.bg_black_corn6);
            helper.setTextColor(R.id.state,R.color.C5);
        }

        helper.setText(R.id.orderGoodName,model.getGoods_name());


        // Weight and volume are shown only when positive, hiding the text and separator line
        // otherwise.
        if(model.getWeight()>0) {
            helper.setText(R.id.orderWeightTv,  StringUtil.keepStringNum(model.getWeight()+""  , 2)+ "吨");
            helper.setVisibility(R.id.orderWeightTv,View.VISIBLE);
            helper.setVisibility(R.id.lineWeight,View.VISIBLE);
        } else {
            helper.setVisibility(R.id.orderWeightTv,View.GONE);
            helper.setVisibility(R.id.lineWeight,View.GONE);
        }

        if(model.getVolume()>0) {
            helper.setText(R.id.orderVolumeTv, StringUtil.keepStringNum(model.getVolume()+"", 2) + "方");
            helper.setVisibility(R.id.orderVolumeTv,View.VISIBLE);
            helper.setVisibility(R.id.lineVolume,View.VISIBLE);
        } else {
            helper.setVisibility(R.id.orderVolumeTv,View.GONE);
            helper.setVisibility(R.id.lineVolume,View.GONE);
        }

        // Vehicle length and type are written on every bind with no empty check, unlike weight and
        // volume.
        helper.setText(R.id.orderLongTv,  model.getVehicle_long() + "米");
        helper.setText(R.id.orderLongTypeTv, model.getVehicle_type());

        // to_province must not be null, since equals is called on it. When province and city
        // match, the province is left out: "X", "X", "D", "R" give "XDR".
        if(model.getTo_province().equals(model.getTo_city())){
            helper.setText(R.id.tvToAddress,model.getTo_city()+model.getTo_district()+model.getTo_addr());
        }else{
            helper.setText(R.id.tvToAddress,model.getTo_province()+model.getTo_city()+model.getTo_district()+model.getTo_addr());
        }

    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {
        // Only the state button is a child click target; the rest of the row registers none.
        helper.setItemChildClickListener(R.id.state);
    }

}
