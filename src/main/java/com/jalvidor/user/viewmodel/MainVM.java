/*
 * Customises the shared main screen for the user app. It supplies three tabs with their icons and
 * the user-app location client. Once location permission is granted it starts background tracking,
 * and after each location fix it updates the city shown.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.angrybirds2017.baselib.SPUtils;
import com.jalvidor.common.bean.LocationModel;
import com.jalvidor.common.view.activity.BaseMainActivity;
import com.jalvidor.common.viewmodel.BaseMainVM;
import com.jalvidor.user.R;
import com.jalvidor.user.application.MyApplication;
import com.jalvidor.user.track.DaemonUtil;
import com.jalvidor.user.track.JumpPUtils;
import com.jalvidor.user.track.TrackService;

public class MainVM extends BaseMainVM<BaseMainActivity> {
    @Override
    public void onBindView(@NonNull BaseMainActivity view) {
        super.onBindView(view);
        // Stores the bound view in the inherited activity field.
        activity = getView();

    }
    @Override
    protected void setInitCommonTabLayout() {
        mTabList = getView().getResources().getStringArray(R.array.tabList);
        // The icon arrays are index-matched with tabList: home, order and mine, in selected and
        // unselected form.
        mIconSelectIds = new int[]{
                R.mipmap.home, R.mipmap.order, R.mipmap.mine
        };
        mIconUnselectIds = new int[]{
                R.mipmap.home_unsel, R.mipmap.order_unsel, R.mipmap.mine_unsel
        };
    }
    @Override
    protected void onGetLocationPermissions() {
        // Tracking starts and the auto-start permission dialog appears only for a logged-in user;
        // IS_LOGIN defaults to false.
        if ((Boolean) SPUtils.get("IS_LOGIN", false)) {
            DaemonUtil.doDaemon(MyApplication.getInstance(), TrackService.class);
            JumpPUtils.showPermissionDialog(getView());//显示自动打开权限
        }
    }

    @Override
    protected void initLocation() {
        super.initLocation();
        abLocationClient = MyApplication.getUserDefABLocationClient();

    }

    @Override
    protected void setLocationSuccess(LocationModel model) {
        super.setLocationSuccess(model);
        // With no chosen area, or a chosen area in the located city, the located city is shown, or
        // a location-failed text if it is empty. Otherwise normalDialogStyleTwo is shown with the
        // new model.
        if (selectedAreaModel == null || selectedAreaModel.city.equals(location.getCity())) {

            if (!TextUtils.isEmpty(location.getCity()))
                getView().setCityContent(location.getCity());
            else
                getView().setCityContent("定位失败");

        } else
            normalDialogStyleTwo(model);

    }

    public void getMessageCount() {
    }

}
