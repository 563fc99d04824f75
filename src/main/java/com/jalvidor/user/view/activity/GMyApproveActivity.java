/*
 * Certification screen with a real-name row, a hidden company row, one row per vehicle and an add
 * button. initView requests the data. refreshView fills the status rows and stores the two status
 * codes that onResume checks before requesting again, and addVehicles rebuilds the vehicle rows.
 * All rows and the button share onClick, which tells vehicle rows apart by the BMyCarsBean set as
 * their tag.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.bean.BMyCarsBean;
import com.jalvidor.common.view.widget.ItemView;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.MineInfoBean;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.GMyApproveVM;

import java.util.List;

/**
 * Certification overview: the real-name status and one row per vehicle. Also opened by its ARouter
 * path.
 */
@Route(path = "/halisdriver/approve")
public class GMyApproveActivity extends BaseActivity<GMyApproveActivity,GMyApproveVM>
        implements View.OnClickListener,IView{

    @Bind(R.id.verify_name_status)
    ItemView verifyNameStatus;//姓名认证状态
    @Bind(R.id.verify_company_status)
    ItemView verifyCompanyStatus;//公司认证状态
    @Bind(R.id.empty_ll)
    LinearLayout empty_ll;//车辆列表的容器
    @Bind(R.id.btn_addnew)
    Button btn_addnew;

    /**
     * Both start at 0 and are set only in refreshView. onResume reads them.
     */
    private int vehicleStatus;
    private int realnameStatus;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gmyapprove;
    }

    @Override
    public Class<GMyApproveVM> getViewModelClass() {
        return GMyApproveVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.approve_cert);
        // The company row is bound but hidden, so it takes no taps.
        verifyCompanyStatus.setVisibility(View.GONE);
        getViewModel().request();
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }


    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests again on resume only while neither status is NET_CERT_OK. Before the first
        // refreshView both are 0, so the request is made.
        if (vehicleStatus != MineInfoBean.NET_CERT_OK && realnameStatus != MineInfoBean.NET_CERT_OK) {
            getViewModel().request();
        }
    }

    public void refreshView(MineInfoBean mineInfoBean){
        // MineInfoBean.getTextColor maps a status code to a colour resource id, which getColor
        // turns into the colour value.
        verifyNameStatus.setRightTextColor(getResources().getColor(MineInfoBean.getTextColor(mineInfoBean.getCert_realname())));

        verifyCompanyStatus.setRightTextColor(getResources().getColor(MineInfoBean.getTextColor(mineInfoBean.getCert_vehicle())));

        verifyNameStatus.setRightText(mineInfoBean.getCertRealnameStatusStr());
        verifyCompanyStatus.setRightText(mineInfoBean.getCertCompanyStatusStr());
        // Storing the codes lets the next onResume skip the request once a status is NET_CERT_OK.
        vehicleStatus = mineInfoBean.getCert_vehicle();
        realnameStatus = mineInfoBean.getCert_realname();
    }

    @Override
    @OnClick({ R.id.verify_name_status,R.id.verify_company_status,R.id.btn_addnew})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.verify_name_status:
                readyGo(GVerifyNameActivity.class);
                break;
            case R.id.btn_addnew:
                readyGo(GVerifyVehicleActivity.class);
                break;
            // Every click not matched above lands here, including each vehicle row, whose listener
            // is this activity.
            default://车辆认证
                BMyCarsBean bean = v.getTag()!=null?(BMyCarsBean)v.getTag():null;
                if (bean == null) {
                    // 没有车辆信息的条目，按新增车辆处理
                    readyGo(GVerifyVehicleActivity.class);
                    break;
                }
                Bundle bundle = new Bundle();
                // The id becomes a string by concatenation, so an id of 42 is passed as "42" under
                // the VERIFY_VEHICLE key.
                bundle.putString("VERIFY_VEHICLE",""+bean.getVehicle_id());
                readyGo(GVerifyVehicleActivity.class,bundle);
                break;
        }
    }

    public void addVehicles(List<BMyCarsBean> vehicles){
        // The container is cleared first, so repeated calls replace the rows instead of adding to
        // them.
        empty_ll.removeAllViews();
        if(vehicles!=null && vehicles.size()!=0) {
            for(BMyCarsBean vehicle :vehicles){
                addVehicleItem(vehicle);
            }
        }
        else{//一条都没车辆信息
            // A null or empty list yields a single untagged placeholder row.
            addVehicleItem(null);
        }
    }

    private void addVehicleItem(BMyCarsBean vehicle){
        ItemView itemView = (ItemView) LayoutInflater.from(this).inflate(R.layout.itemview_carlist_base, null);
        empty_ll.addView(itemView);
        // The listener is set before the null check, so the placeholder row is clickable too.
        // Because it has no tag, onClick sends it to the add-vehicle screen.
        itemView.setOnClickListener(this);
        if(vehicle!=null){
            itemView.setRightTextColor(getResources().getColor(MineInfoBean.getTextColor(vehicle.getCert_vehicle())));
            itemView.setTitleText("车辆认证"+vehicle.getPlate_no());
            itemView.setRightText(vehicle.getCertRealnameStatusStr());
            // onClick reads this tag back to open this vehicle's certification.
            itemView.setTag(vehicle);
        }
    }

}
