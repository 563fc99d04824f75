/*
 * Splash screen that asks for phone-state, coarse-location and storage permissions, then leaves
 * for the next screen. When the permission dialog closes or finishes, the app's HTTP client is
 * initialised and a message is posted to the handler with a 1500 ms delay. When that message
 * arrives, jumpActivity opens one of three screens: the guide on first launch, the main screen
 * when logged in, or the code login screen otherwise. The HTML URL request is then made. onDestroy
 * drops pending messages so that a delayed jump cannot run after the screen is gone.
 */
package com.jalvidor.user.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.angrybirds2017.baselib.ActivityManager;
import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.permissions.HiPermission;
import com.jalvidor.common.permissions.PermissionCallback;
import com.jalvidor.common.permissions.PermissionItem;
import com.jalvidor.user.R;
import com.jalvidor.user.application.MyApplication;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.GLoadingVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:启动页
 * 1.5s进行跳转
 */
public class GLoadingActivity extends BaseActivity<GLoadingActivity,GLoadingVM> implements IView {


    /**
     * Any message triggers the jump, and the message contents are never read. The jump is started
     * before getHtmlUrl is requested.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            jumpActivity();
            getViewModel().getHtmlUrl();
        }
    };


    @Override
    public Class<GLoadingVM> getViewModelClass() {
        return GLoadingVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Asking for permissions is the only thing that leads, through the callbacks, to the
        // delayed jump.
        askPermissions();
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gloading;
    }


    @Override
    protected View getStatusTargetView() {
        return null;
    }

    /**
     * Each permission is paired with a label string, and the list order is the order handed to
     * HiPermission.
     */
    private List<PermissionItem> buildPermissionItems() {
        List<PermissionItem> permissions = new ArrayList<>();
        PermissionItem telPhone = new PermissionItem(Manifest.permission.READ_PHONE_STATE,
                " READ_PHONE权限");
        PermissionItem location = new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION,
                " 定位权限");
        PermissionItem storage = new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE,
                " SD卡权限");

        permissions.add(telPhone);
        permissions.add(location);
        permissions.add(storage);
        return permissions;
    }

    private void askPermissions() {
        HiPermission permission = HiPermission.create(this);
        permission.setPermissions(buildPermissionItems());
        // The client is initialised and the jump scheduled only from onClose or onFinish. onDeny
        // and onGuarantee only log.
        permission.checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Log.d("zheng","onClose");
                        /**  调用了初始化方法,确保流程通畅 */
                        if(HiPermission.checkPermission(context, Manifest.permission.READ_PHONE_STATE)){
                            /**  调用了初始化方法 流程通畅 跳转下一页 */
                            ((MyApplication) MyApplication.getInstance()).initOKHttp();
                            // Both branches do the same thing, so the jump happens whether or not
                            // READ_PHONE_STATE was granted.
                            handler.sendEmptyMessageDelayed(0, 1500L);
                        }else {
                            /**  没有调用 初始化方法 没有执行onFinish方法,补调了初始化方法 */
                            ((MyApplication) MyApplication.getInstance()).initOKHttp();
                            handler.sendEmptyMessageDelayed(0, 1500L);
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.d("zheng","onFinish");
                        /**  调用了初始化方法 */
                        ((MyApplication) MyApplication.getInstance()).initOKHttp();
                        // 1500L is the delay in milliseconds before handleMessage runs
                        // jumpActivity.
                        handler.sendEmptyMessageDelayed(0, 1500L);
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        Log.d("zheng","onDeny");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        Log.d("zheng","onGuarantee");
                    }
                });
    }

    public void jumpActivity(){
        // The flag defaults to true when nothing is stored. On a fresh install the guide shows
        // once, and the stored false sends every later launch to the else branch.
        if((Boolean) SPUtils.get("ISFIRSTOPENAPP", true)){
            SPUtils.put("ISFIRSTOPENAPP", false);
            startActivity(new Intent(this,GuideActivity.class));
            ActivityManager.getAppManager().finishActivity();
        }else {
            Intent intent = new Intent(GLoadingActivity.this, getMyReadyGo());
            // The push_bean extra from the launching intent is passed on unchanged, so a push
            // payload reaches the next screen. It may be null.
            intent.putExtra("push_bean", getIntent().getSerializableExtra("push_bean"));
            Log.i("ww==","PUSH_BEAN:"+getIntent().getSerializableExtra("push_bean"));
            startActivity(intent);
            ActivityManager.getAppManager().finishActivity();
        }

    }

    public Class getMyReadyGo() {
        // The login state decides the destination: MainActivity when logged in, otherwise the
        // verification-code login screen.
        if (NetCommon.isLogin()) {
            return MainActivity.class;
        } else {
            return GLoginMsgActivity.class;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops a jump scheduled shortly before destruction from opening
        // a screen afterwards.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
