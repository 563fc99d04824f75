/*
 * Background service that gathers location fixes and uploads them every five minutes. The location
 * client writes each fix into the static location field, and the static uploadHandler loop saves
 * the latest one through Track, uploads it and posts itself again. onStartCommand either shuts
 * tracking down when CLOSE_LOCATION is true, or makes sure the client runs and restarts the upload
 * loop.
 */
package com.jalvidor.user.track;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.map.location.ABLocationClient;
import com.angrybirds2017.map.location.ABLocationClientContext;
import com.angrybirds2017.map.location.ABLocationData;
import com.angrybirds2017.map.location.listener.ABLocationListener;
import com.jalvidor.user.application.MyApplication;

public class TrackService extends Service implements ABLocationListener {
    ABLocationClient locationClient;
    /**
     * 1000 * 5 * 60 = 300,000 ms, used both as the location request interval and as the upload
     * delay.
     */
    static int uploadIntervalMs = 1000 * 5 * 60;//5 mins

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            // Removing every message ends the self-posting upload loop, which would otherwise keep
            // running on the static handler after the service is gone.
            uploadHandler.removeCallbacksAndMessages(null);
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new ABLocationClientContext().getResult();
        locationClient.initLocation(this, uploadIntervalMs);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system receives a null intent, which counts as a
        // normal start here.
        boolean closeLocation=intent!=null?intent.getBooleanExtra(DaemonUtil.CLOSE_LOCATION,false):false;
        int result=0;
        if (closeLocation) {
            Log.d("TrackLog","TrackService onStartCommand close");
            stopSelf();
            try {
                locationClient.stop();
                locationClient.unRegisterLocationListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result=super.onStartCommand(intent, flags, startId);
        }else{
            /**
             * 已登录时初始化网络请求
             */
            if ((Boolean) SPUtils.get("IS_LOGIN", false)) {
                ((MyApplication) MyApplication.getInstance()).initOKHttp();
            }


            // The client may be stopped after an earlier close command, so it is rebuilt and
            // restarted only as needed.
            if (locationClient == null) {
                locationClient = new ABLocationClientContext().getResult();
            }
            if (!locationClient.isStarted()) {
                locationClient.initLocation(this, uploadIntervalMs);
                locationClient.registerLocationListener(this);
                locationClient.start();
            }

            if (uploadHandler != null) {
                // Clearing pending messages before posting a new one keeps repeated start commands
                // from running several loops at once; the first upload happens immediately.
                uploadHandler.removeCallbacksAndMessages(null);
                uploadHandler.sendEmptyMessage(0);
            }
            // START_STICKY: the system recreates the service after killing it.
            result=START_STICKY;
        }


        return result;
    }


    static ABLocationData location;

    @Override
    public void onReceiveLocation(ABLocationData bdLocation) {
        Log.d("TrackLog","接收到地址");
        // Only the latest fix is kept; fixes that arrive between two upload ticks overwrite each
        // other.
        location = bdLocation;
    }

    static Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("TrackLog","上传位置");

            //上传至server
            if (location != null) {
                // Coordinates are narrowed from double to float, keeping about seven significant
                // digits, and saveLocationBean then drops the point if either value is negative.
                Track.saveLocationBean((float) location.getLatitude(), (float) location.getLongitude(), location.getAddrStr());
                Track.upload();
            }
            // 尚未定位时也继续定时，等待下一次上传
            uploadHandler.sendEmptyMessageDelayed(0, uploadIntervalMs);
        }
    };
}
