/*
 * Binds OrderStateBean entries into item_orderstate rows for orders in progress: a coloured status
 * label, origin and destination, goods name, weight, volume, truck length and type, the loading
 * time window, the transport mode and the creation time. Each field is written or hidden on every
 * bind, and optional figures hide together with their separator line, so a recycled row does not
 * keep values from an earlier order. No child views are registered as click targets.
 */
package com.jalvidor.user.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.utils.DateUtils;
import com.jalvidor.common.utils.StringUtil;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.OrderStateBean;

import java.util.Date;

public class UnderwayAdapter extends RecyclerViewAdapter<OrderStateBean> {

    public UnderwayAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_orderstate);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, OrderStateBean model) {
        // Status background: 20 or 21 use C1, 30 or 50 use C02, 40 or 60 use C05. Any other code
        // gets the layout's C1 back, so a recycled row loses its last colour.
        if(model.getStatus()==20||model.getStatus()==21){
            helper.setBackgroundColorRes(R.id.tv_status,R.color.C1);
        }else if(model.getStatus()==30||model.getStatus()==50){
            helper.setBackgroundColorRes(R.id.tv_status,R.color.C02);
        }else if(model.getStatus()==40||model.getStatus()==60){
            helper.setBackgroundColorRes(R.id.tv_status,R.color.C05);
        }else{
            helper.setBackgroundColorRes(R.id.tv_status,R.color.C1);
        }

        helper.setText(R.id.tv_status,model.getStatusName());
        // The offer block is always hidden and the status label always shown in this list.
        helper.setVisibility(R.id.ll_offer,View.GONE);
        helper.setVisibility(R.id.tv_status,View.VISIBLE);

        // With both names set the origin is province followed by city, e.g. "A" and "B" give "AB";
        // when the two are equal the name is written once. With only one set, that one is shown,
        // and with neither the text is cleared.
        if(!TextUtils.isEmpty(model.getFrom_province())&&!TextUtils.isEmpty(model.getFrom_city())){
            helper.setText(R.id.orderStartTv,model.getFrom_province()+model.getFrom_city());
            if(model.getFrom_province().equals(model.getFrom_city())){
                helper.setText(R.id.orderStartTv,model.getFrom_city());
            }
        }else if(!TextUtils.isEmpty(model.getFrom_province())){
            helper.setText(R.id.orderStartTv,model.getFrom_province());
        }else if(!TextUtils.isEmpty(model.getFrom_city())){
            helper.setText(R.id.orderStartTv,model.getFrom_city());
        }else{
            helper.setText(R.id.orderStartTv,"");
        }


        // Destination follows the same rules as origin.
        if(!TextUtils.isEmpty(model.getTo_province())&&!TextUtils.isEmpty(model.getTo_city())){
            helper.setText(R.id.orderEndTv,model.getTo_province()+model.getTo_city());
            //判读两个字符串是相等
            if(model.getTo_province().equals(model.getTo_city())){
                helper.setText(R.id.orderEndTv,model.getTo_city()+"");
            }
        }else if(!TextUtils.isEmpty(model.getTo_province())){
            helper.setText(R.id.orderEndTv,model.getTo_province());
        }else if(!TextUtils.isEmpty(model.getTo_city())){
            helper.setText(R.id.orderEndTv,model.getTo_city());
        }else{
            helper.setText(R.id.orderEndTv,"");
        }

        if(!TextUtils.isEmpty(model.getGoods_name())){
            helper.setText(R.id.orderGoodName,StringUtil.getLengthStr(model.getGoods_name()));
        }else {
            // An empty name clears the text so a recycled row does not keep the earlier order's
            // goods name.
            helper.setText(R.id.orderGoodName,"");
        }

        // Only a positive weight is shown; zero or below hides both the text and its separator
        // line.
        if(model.getWeight()>0) {
            helper.setText(R.id.orderWeightTv, StringUtil.keepStringNum(model.getWeight() + "", 2) + "吨");
            helper.setVisibility(R.id.orderWeightTv,View.VISIBLE);
            helper.setVisibility(R.id.lineWeight,View.VISIBLE);
        } else {
            helper.setVisibility(R.id.orderWeightTv,View.GONE);
            helper.setVisibility(R.id.lineWeight,View.GONE);
        }

        // Volume follows the same rule as weight, with its own unit suffix and separator.
        if(model.getVolume()>0) {
            helper.setText(R.id.orderVolumeTv, StringUtil.keepStringNum(model.getVolume() + "", 2) + "方");
            helper.setVisibility(R.id.orderVolumeTv,View.VISIBLE);
            helper.setVisibility(R.id.lineVolume,View.VISIBLE);
        } else {
            helper.setVisibility(R.id.orderVolumeTv,View.GONE);
            helper.setVisibility(R.id.lineVolume,View.GONE);
        }

        // Truck length is appended with its unit as is, without the two-place formatting used for
        // weight and volume.
        if(model.getTruck_len()>0) {
            helper.setText(R.id.orderLongTv,  model.getTruck_len() + "米");
            helper.setVisibility(R.id.orderLongTv,View.VISIBLE);
            helper.setVisibility(R.id.lineTruckLen,View.VISIBLE);
        }else {
            helper.setVisibility(R.id.orderLongTv,View.GONE);
            helper.setVisibility(R.id.lineTruckLen,View.GONE);
        }

        if (!TextUtils.isEmpty(model.getTruck_type())) {
            // The literal "不限" is handled like an empty type: text and separator are hidden.
            if("不限".equals(model.getTruck_type())){
                helper.setVisibility(R.id.orderLongTypeTv,View.GONE);
                helper.setVisibility(R.id.lineLongType,View.GONE);
            }else {
                helper.setText(R.id.orderLongTypeTv, model.getTruck_type());
                helper.setVisibility(R.id.orderLongTypeTv,View.VISIBLE);
                helper.setVisibility(R.id.lineLongType,View.VISIBLE);
            }
        }else {
                helper.setVisibility(R.id.orderLongTypeTv,View.GONE);
                helper.setVisibility(R.id.lineLongType,View.GONE);
        }

        //时间
        if(!TextUtils.isEmpty(model.getFrom_begin_time())&&!TextUtils.isEmpty(model.getFrom_end_time())
                &&!"0".equals(model.getFrom_begin_time())&&!"0".equals(model.getFrom_end_time())){
            // The window shows the start as a full "yyyy-MM-dd HH:mm" value and only the "HH:mm"
            // part of the end, taken after the first space by split(" ")[1]. A value of "0" for
            // either time counts as missing and clears the text.
            String time = DateUtils.timedate(model.getFrom_begin_time() + "", "yyyy-MM-dd HH:mm") + " - " +
                    DateUtils.timedate(model.getFrom_end_time() + "", "yyyy-MM-dd HH:mm").split(" ")[1] ;
            helper.setText(R.id.tv_time,time);
        }else {
            helper.setText(R.id.tv_time,"");
        }

        // A transport_type of 1 shows onecar; any other value shows zerocar.
        if (model.getTransport_type() == 1) {
            helper.setVisibility(R.id.onecar, View.VISIBLE);
            helper.setVisibility(R.id.zerocar, View.GONE);
        } else {
            helper.setVisibility(R.id.onecar, View.GONE);
            helper.setVisibility(R.id.zerocar, View.VISIBLE);
        }

        helper.setVisibility(R.id.tv_create_time,View.VISIBLE);
        // create_time is multiplied by 1000 because Date takes milliseconds; zero or below clears
        // the text.
        if(model.getCreate_time()>0){
            helper.setText(R.id.tv_create_time,DateUtils.format(new Date(model.getCreate_time()*1000)));
        }else {
            helper.setText(R.id.tv_create_time,"");
        }

    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {
    }
}
