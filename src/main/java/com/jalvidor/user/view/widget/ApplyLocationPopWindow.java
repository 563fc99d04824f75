/*
 * Shows, at most once per calendar day, a popup asking the user to authorize location by replying
 * Y by SMS from their stored phone number. The static show method first checks the stored day and
 * classifies the number by carrier with regexes. It then asks the server whether the number is
 * whitelisted, and only when it is not does it build the popup and record today. The confirm
 * button opens the SMS composer to a carrier-specific number with the body Y, while tapping the
 * background just dismisses.
 */
package com.jalvidor.user.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.widget.ABPopupWindow;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.PhoneWhiteName;
import com.jalvidor.user.R;
import com.jalvidor.user.net.Net;

import java.util.Calendar;

public class ApplyLocationPopWindow implements View.OnClickListener {
    ABPopupWindow popupWindow;
    private static final String APP_LOCATION_KEY = "APP_LOCATION";
    String phone = "";

    /**
     * Private, so popups are only built through show after the whitelist check; the prompt text
     * embeds the phone number.
     */
    private ApplyLocationPopWindow(final Activity activity, final String phone) {

        this.phone = phone;

        View popupView = activity.getLayoutInflater().inflate(R.layout.popwindow_reply_location, null);
        Button btnSure = (Button) popupView.findViewById(R.id.btn_sure);
        TextView tv_phone = (TextView)popupView.findViewById(R.id.tv_phone);

        LinearLayout llbg = (LinearLayout)popupView.findViewById(R.id.ll_bg);
        llbg.setOnClickListener(this);

        btnSure.setOnClickListener(this);
        tv_phone.setText("请用"+phone+"回复Y同意授权");
        popupWindow = new ABPopupWindow(activity, popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public static void show(final Activity activity, final View contentView) {

        //如果当前检测时间大于上次时间,则说明已经新的1天则显示弹框
        long lastShownDay = (long) SPUtils.get(APP_LOCATION_KEY, 0L);
        // A stored 0 means never shown; otherwise the popup is due once today's midnight is later
        // than the stored midnight, so a value stored earlier today equals today's midnight and
        // nothing shows until the next day.
        if (lastShownDay == 0 || startOfDay(System.currentTimeMillis()) > lastShownDay) {

            String phone = (String) SPUtils.get("PHONE_NUM", "");
            // Empty numbers and numbers matched by the third regex in getProvidersName are
            // skipped; a number no regex matches gives null and still goes on to the whitelist
            // check.
            if (!TextUtils.isEmpty(phone) && !"中国电信".equals(ApplyLocationPopWindow.getProvidersName(activity, phone))) {
                Net.get().checkphonewhitelist(phone, 3).execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        PhoneWhiteName phoneWhiteName = event.getNetResult();
                        // Only a whitelist result of 0 shows the popup, and the day is recorded
                        // only then, so a whitelisted number is checked against the server again
                        // on every call.
                        if (phoneWhiteName.getIn() == 0) {

                            SPUtils.put(APP_LOCATION_KEY, startOfDay(System.currentTimeMillis()));

                            new ApplyLocationPopWindow(activity, phone).showPopup(contentView);
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Truncates a timestamp to midnight in the default time zone by zeroing hour, minute, second
     * and millisecond.
     */
    private static long startOfDay(long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Skips showing if already visible; focus and outside touch let back or a tap outside close
     * it.
     */
    private void showPopup(View pararentView) {
        if (popupWindow != null && !popupWindow.isShowing()) {

            //给popwindow一个焦点才能使popwindow能退出弹窗
            popupWindow.setFocusable(true);

            //点击外面的控件也可以使其退出，如果希望点击别的地方退出，就需要设置该属性
            popupWindow.setOutsideTouchable(true);

            //在centtt的位置显示,是相对于屏幕的
            popupWindow.showAtLocation(pararentView, Gravity.CENTER, 0, 0);

        }
    }

    /**
     * Opens an SMS composer addressed to number with the body prefilled; the user still has to
     * send it.
     */
    private void sendSms(Context context, String number, String txt) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        Uri data = Uri.parse("smsto:" + number);
        sendIntent.setData(data);
        sendIntent.putExtra("sms_body", txt);
        context.startActivity(sendIntent);
    }


    public String getProvidersName(Context context) {
        String providersName = null;
        // 返回唯一的用户ID;就是这张卡的编号神马的
        String IMSI = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        // Returns "unknow" when no subscriber ID is available; an ID with none of the listed
        // prefixes yields null.
        if (IMSI == null) {
            return "unknow";
        }
        // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
        if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
            providersName = "中国移动";
        } else if (IMSI.startsWith("46001")) {
            providersName = "中国联通";
        } else if (IMSI.startsWith("46003")) {
            providersName = "中国电信";
        }
        return providersName;
    }

    public static String getProvidersName(Context context, String phoneNumber) {
        String providersName = null;
        // Matches the whole number against three prefix regexes in order and returns the carrier
        // name of the first match, or null.
        if (phoneNumber.matches("^134[0-8]\\d{7}$|^(?:13[5-9]|147|15[0-27-9]|178|1703|1705|1706|18[2-478])\\d{7,8}$")) {
            providersName = "中国移动";
        } else if (phoneNumber.matches("^(?:13[0-2]|145|15[56]|176|1704|1707|1708|1709|171|18[56])\\d{7,8}$")) {
            providersName = "中国联通";
        } else if (phoneNumber.matches("^(?:133|153|1700|1701|1702|177|173|18[019])\\d{7,8}$")) {
            providersName = "中国电信";
        }
        return providersName;
    }


    /**
     * A number the first two regexes don't match gives an empty string, which onClick treats as
     * nothing to send.
     */
    private String getSmsNumber(Context context) {
        String providersName = getProvidersName(context, phone);
        if ("中国移动".equals(providersName)) {
            return "10658012174";
        } else if ("中国联通".equals(providersName)) {
            return "1065502409309";
        } else {
            return "";
        }

    }

    @Override
    public void onClick(View v) {
        // Both paths out of the confirm button dismiss the popup; an empty SMS number skips
        // opening the composer.
        if (v.getId() == R.id.btn_sure) {

            String smsNumber = getSmsNumber(v.getContext());
            if (TextUtils.isEmpty(smsNumber)) {
                popupWindow.dismiss();
                return;
            }
            sendSms(v.getContext(), smsNumber, "Y");
            popupWindow.dismiss();
        }
        if (v.getId() == R.id.ll_bg) {

            popupWindow.dismiss();
        }
    }
}
