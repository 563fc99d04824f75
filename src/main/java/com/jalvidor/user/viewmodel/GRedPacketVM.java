/*
 * Fetches a red packet's details and passes them to the detail screen. getData chooses the call
 * from ids held on the view. A nonzero my_redpack_id fetches a packet the user already has through
 * getRedPackJie. Otherwise getRedPackKai opens a packet by redpack_id and activity_id. Both
 * success paths put the result in a Bundle under "mRedPacketBean", start GRedPacketDetailsActivity
 * and finish this screen, so the screen stays open only after a failure.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.RedPacketBean;
import com.jalvidor.common.view.activity.GRedPacketDetailsActivity;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GRedPacketActivity;

public class GRedPacketVM extends AbstractViewModel<GRedPacketActivity> {

    /**
     * Starts as an empty bean and is replaced by each successful response.
     */
    public RedPacketBean  mRedPacketBean= new RedPacketBean();
    @Override
    public void onBindView(@NonNull GRedPacketActivity view) {
        super.onBindView(view);
    }


    public void getData(){
        // Does nothing without an attached view, because both branches read ids from the view.
        if (getView()!=null){
            if (getView().my_redpack_id!=0){
                receiveRedPacket();
            }else {
                openRedPacket();
            }
        }
    }



    /**
     * 打开红包
     */
    private void openRedPacket() {
       Net.get().getRedPackKai(3, getView().redpack_id, getView().activity_id)
               .showProgress(getView())
               .execute(new OnABNetEventListener() {
                   @Override
                   public void netRequestSuccess(ABNetEvent event) {
                       mRedPacketBean = event.getNetResult();
                       //跳转红包详情界面。
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("mRedPacketBean",mRedPacketBean);
                        getView().readyGo(GRedPacketDetailsActivity.class,bundle);
                        // Finishing after starting the details screen removes this screen from the
                        // back stack.
                        getView().finish();
                   }
                   @Override
                   public boolean netRequestFail(ABNetEvent event) {
                       return false;
                   }
               });
    }


    /**
     * 查看红包
     */
    private void receiveRedPacket() {
       Net.get().getRedPackJie(2, getView().my_redpack_id)
               .showProgress(getView())
               .execute(new OnABNetEventListener() {
                   @Override
                   public void netRequestSuccess(ABNetEvent event) {
                       mRedPacketBean = event.getNetResult();
                       //跳转红包详情界面。
                       Bundle bundle=new Bundle();
                       bundle.putSerializable("mRedPacketBean",mRedPacketBean);
                       getView().readyGo(GRedPacketDetailsActivity.class,bundle);
                       getView().finish();
                   }
                   @Override
                   public boolean netRequestFail(ABNetEvent event) {
                           return false;
                   }
               });
    }

}
