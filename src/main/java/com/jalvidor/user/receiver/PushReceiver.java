/*
 * Handles the push library's broadcasts: each intent's extras are logged, then the action picks
 * the branch. A received notification may play the sound named in its payload, and for payload
 * types 5 and 7 the message is stored and either a red-packet route or WindowInfoActivity is
 * opened. An opened notification of type 3 routes to its URL or starts GLoadingActivity, and types
 * 5 and 7 start GLoadingActivity. Every payload value comes from PushUtil.getPushBean on the
 * EXTRA_EXTRA string.
 */
package com.jalvidor.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angrybirds2017.baselib.ActivityManager;
import com.jalvidor.common.audio.MessageAudio;
import com.jalvidor.common.utils.DateUtils;
import com.jalvidor.common.utils.PushRule;
import com.jalvidor.common.utils.PushUtil;
import com.jalvidor.user.view.activity.GLoadingActivity;
import com.jalvidor.user.view.activity.WindowInfoActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "JPush";

    // 把所有的 intent extra 数据拼成字符串
    private static String describeBundle(Bundle bundle) {
        // Each bundle key adds one or more lines that begin with a newline; the notification id is
        // read with getInt, the connection flag with getBoolean and every other key with
        // getString.
        StringBuilder sb = new StringBuilder();

        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty payload is logged and adds no line for this key.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(LOG_TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // The payload becomes one line per JSON key, all labelled with the bundle key;
                    // for example {"a":"1","b":"2"} adds "value: [a - 1]" and "value: [b - 2]". A
                    // payload that fails to parse is logged, adds nothing, and the loop goes on
                    // with the next key.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(LOG_TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(LOG_TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + describeBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(LOG_TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String title = bundle.getString(JPushInterface.EXTRA_ALERT);
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的Extra: " + extra);
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的title: " + title);
            // A sound plays only when the payload names one that is neither empty nor "default";
            // types 5 and 7 also need DateUtils.is30second(PushRule.closeTime) to return true,
            // while other types play at once.
            if(!TextUtils.isEmpty(PushUtil.getPushBean(extra).getSound())
                    && !"default".equals(PushUtil.getPushBean(extra).getSound())) {
                if (PushUtil.getPushBean(extra).getType() != 5
                        && PushUtil.getPushBean(extra).getType() != 7) {
                    MessageAudio.instance().play(PushUtil.getPushBean(extra).getSound());
                } else {
                    if (DateUtils.is30second(PushRule.closeTime)) {
                        MessageAudio.instance().play(PushUtil.getPushBean(extra).getSound());
                    }
                }
            }
            if (PushUtil.getPushBean(extra).getType() == 5
                    || PushUtil.getPushBean(extra).getType() == 7) {
                // The payload is stored before any screen check, so it is kept even when the early
                // return below fires.
                PushUtil.setPushMessage(extra);
                try {

                    // Returns early when the foreground activity's simple name is a substring of
                    // "GLoadingActivity", such as GLoadingActivity itself; if currentActivity()
                    // returns null, getClass throws and the catch below ends the branch.
                    if ("GLoadingActivity".contains(ActivityManager.getAppManager().currentActivity().getClass().getSimpleName())) {
                        return;
                    }
                    // A converted URI containing "/redpacket" goes straight to its ARouter route;
                    // any other URL only brings up WindowInfoActivity with type 1, and only while
                    // is30second is true and PushRule.isShow() is false.
                    if (PushUtil.getUri(PushUtil.getPushBean(extra).getUrl()).contains("/redpacket")) {
                        ARouter.getInstance().build(Uri.parse(PushUtil.getUri(PushUtil.getPushBean(extra).getUrl()))).navigation(context);
                    } else {
                        if (DateUtils.is30second(PushRule.closeTime) && !PushRule.isShow()) {
                            Intent windowIntent = new Intent(context, WindowInfoActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is
                            // not an activity.
                            windowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            windowIntent.putExtra("type", 1);
                            context.startActivity(windowIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 用户点击打开了通知");
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (PushUtil.getPushBean(extra).getType() == 3) {
                Intent loadingIntent = new Intent(context, GLoadingActivity.class);
                loadingIntent.putExtra("push_bean",PushUtil.getPushBean(extra));
                try {
                    // With an activity in front, the payload URL is routed to directly; with none,
                    // the app is started through GLoadingActivity in a new task, carrying the
                    // parsed payload under "push_bean".
                    if (ActivityManager.getAppManager().currentActivity() != null) {
                        Uri uri = Uri.parse(PushUtil.getUri(PushUtil.getPushBean(extra).getUrl()));
                        ARouter.getInstance().build(uri).navigation(context);
                    } else {
                        loadingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(loadingIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(PushUtil.getPushBean(extra).getType() == 5
                    || PushUtil.getPushBean(extra).getType() == 7){
                Intent loadingIntent = new Intent(context, GLoadingActivity.class);
                // Started from the receiver context, with the new-task flag, only when no activity
                // is current; otherwise the current activity starts it inside its own task, and no
                // payload is attached in either case.
                if(ActivityManager.getAppManager().currentActivity() == null){
                    loadingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(loadingIntent);
                }else{
                    ActivityManager.getAppManager().currentActivity().startActivity(loadingIntent);
                }
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Read from the intent rather than the bundle, defaulting to false when the extra is
            // missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(LOG_TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
