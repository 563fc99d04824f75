/*
 * Builds and shows one ongoing notification with a custom layout whose buttons open the main
 * screen, the message center or the wallet, and registers a receiver for button broadcasts.
 * initAndNotify must run first, since it creates the manager, the views and the receiver that
 * cancel later releases. The receiver and the manager live in instance fields, so cancel has to be
 * called on the same instance and context that initAndNotify used.
 */
package com.jalvidor.user.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.GWalletActivity;
import com.jalvidor.user.view.activity.MainActivity;
import com.jalvidor.user.view.activity.MessageCenterActivity;

public class NotificationUtil {
    public static final String ACTION_BUTTON = "com.notification.intent.action.ButtonClick";
    public static final String INTENT_BUTTONID_TAG = "ButtonId";
    /**
     * 播放/暂停按钮 ID
     */
    public static final int BUTTON_PALY_ID = 1;

    private static final String LOG_TAG = "ProgressNotification";
    /**
     * Used for both notify and cancel, so calling initAndNotify again replaces the shown
     * notification instead of adding a second one.
     */
    private final int NOTIFICATION_ID = 2561;
    private final int REQUEST_CODE = 2817;
    /**
     * Null until initAndNotify runs on Honeycomb or later, and null again after cancel; the null
     * checks keep a receiver from being unregistered twice, which throws IllegalArgumentException.
     */
    public ButtonBroadcastReceiver receiver;
    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews remoteViews;
    public boolean isPlay = false;

    public NotificationUtil(Context context) {
        this.context = context;
    }

    public void initAndNotify() {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.icon_logo);
        notification = builder.build();
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notificaiton_layout_driver);
        // Below Honeycomb no receiver is registered and the three buttons get no click intents, so
        // only the notification body reacts to a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 按钮的点击事件是一个广播，因此这里也需要定义一个广播接收器来接收对应的点击动作
            // 广播接收器在初始化的时候要注册，或者在AndroidManifest.xml中进行注册
            // A receiver left from an earlier call is unregistered before it is replaced.
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
            receiver = new ButtonBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_BUTTON);
            context.registerReceiver(receiver, intentFilter);

            Intent mainIntent = new Intent(context, MainActivity.class);
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras rather
            // than creating a new one.
            PendingIntent orderPendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btn_order, orderPendingIntent);

            // getActivities starts the array in order, so Back from the message center, and
            // likewise from the wallet below, lands on the main screen.
            PendingIntent msgPendingIntent = PendingIntent.getActivities(context, REQUEST_CODE,
                    buildBackStackIntents(context,
                            MessageCenterActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btn_msg, msgPendingIntent);

            PendingIntent walletPendingIntent = PendingIntent.getActivities(context, REQUEST_CODE,
                    buildBackStackIntents(context,
                            GWalletActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btn_wallet, walletPendingIntent);


        }

        notification.contentView = remoteViews;
        // Plain assignment replaces any flags the builder set; FLAG_NO_CLEAR keeps the
        // notification through a clear-all, so cancel is how it goes away.
        notification.flags = Notification.FLAG_NO_CLEAR;

        // 点击通知时跳转到主界面
        Intent notificationIntent = new Intent(context, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, REQUEST_CODE, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;

        notificationManager.notify(NOTIFICATION_ID, notification);

    }

    /**
     * Returns a two-entry stack: index 0 restarts MainActivity as the root of a new, cleared task,
     * and index 1 is the target screen on top of it.
     */
    private Intent[] buildBackStackIntents(Context context, Class<?> cls) {
        Intent[] intents = new Intent[2];
        intents[0] = Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class));
        intents[1] = new Intent(context, cls);
        return intents;
    }

    private void showTestToast() {
        ToastUtils.showCustomMessage("test");
    }

    /**
     * 按钮点击广播接收器
     */
    public class ButtonBroadcastReceiver extends BroadcastReceiver {

        /**
         * The receiver is an inner class so it can reach the outer instance's showTestToast; a
         * missing button id reads as 0 and falls into the empty default branch, and only
         * BUTTON_PALY_ID (1) logs and shows a toast.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_BUTTON)) {
                int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
                switch (buttonId) {
                    case BUTTON_PALY_ID:
                        Log.d(LOG_TAG, "点击播放/暂停按钮");
                        showTestToast();
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * 取消通知
     */
    public void cancel() {
        // 移除广播接收器
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field lets cancel run more than once and lets a later initAndNotify
            // skip its own unregister.
            receiver = null;
        }
        // 取消通知
        if (notificationManager != null) {
            // notificationManager stays null if initAndNotify never ran, and then no cancel is
            // attempted.
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }
}
