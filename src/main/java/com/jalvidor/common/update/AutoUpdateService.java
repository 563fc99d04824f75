/*
 * The client type given to startService travels in the intent to onStartCommand, which reads the
 * installed versionCode and posts it to UpdateApi. The listener decides on the answer, and offer
 * builds the dialog on whatever activity ActivityManager reports as current. Success and failure
 * both end with stopSelf(startId).
 */
package com.jalvidor.common.update;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.angrybirds2017.baselib.ActivityManager;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.R;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.DialogUtils;

import java.io.Serializable;

/**
 * Asks the backend whether a newer version of the app exists; if so the screen in front offers
 * it, and "立即更新" opens its download address. The service stops after the answer.
 */
public class AutoUpdateService extends Service {

    private static final String EXTRA_CLIENT_TYPE = "client_type";

    public static class VersionInfo implements Serializable {
        public int version_code;
        public String version_name;
        public String description;
        public String url;
    }

    /**
     * A missing extra is read back as client type 0 in onStartCommand.
     */
    public static void startService(Context context, int clientType) {
        context.startService(new Intent(context, AutoUpdateService.class).putExtra(EXTRA_CLIENT_TYPE, clientType));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // It is final because the anonymous listener compares the answer against it.
        final int current;
        try {
            current = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // stopSelf(startId) stops the service only if no later start has arrived since this
            // one.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        int clientType = intent == null ? 0 : intent.getIntExtra(EXTRA_CLIENT_TYPE, 0);
        NetCommon.NetInstance.getApi(UpdateApi.class).checkVersion(clientType, current).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                VersionInfo info = event.getNetResult();
                // With current 12, an answer of 13 with a URL offers the update; 12, 11 or an
                // empty URL offers nothing.
                if (info != null && info.version_code > current && !TextUtils.isEmpty(info.url)) {
                    offer(info);
                }
                // The dialog belongs to the activity, so stopping the service here does not close
                // it.
                stopSelf(startId);
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                // A failed request stops the service the same way, with no dialog.
                stopSelf(startId);
                return true;
            }
        });
        // If the process is killed before the answer arrives, the system does not recreate the
        // service.
        return START_NOT_STICKY;
    }

    private void offer(final VersionInfo info) {
        final Activity activity = ActivityManager.getAppManager().currentActivity();
        // With no screen in front, the offer is dropped and is not retried.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The version line comes first; a description, if any, follows on its own line.
        String text = getString(R.string.common_update_found, info.version_name)
                + (TextUtils.isEmpty(info.description) ? "" : "\n" + info.description);
        final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(activity, text,
                getString(R.string.common_update_later), getString(R.string.common_update_now));
        // Only the right button ("update now") gets a listener here. It dismisses the dialog, then
        // opens the URL.
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Starting from an activity context needs no FLAG_ACTIVITY_NEW_TASK, which a
                // service context would.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
            }
        });
        dialog.show();
    }
}
