/*
 * End-to-end account tests that drive the app's real screens under Robolectric against the backend
 * started by AppCase. Each test acts through AppRun by tapping visible text, typing, and letting
 * the main looper run so replies land. It then checks the latest toast, whether a screen is
 * finishing, and the account JSON the backend holds. A screen is only reached by calling
 * AppRun.next after the action that started it. The private helpers build on each other:
 * loginScreen launches from the splash, passwordLogin and settings go on from it, and started
 * drains the queue of service starts.
 */
package com.jalvidor.user;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.angrybirds2017.baselib.SPUtils;
import com.jalvidor.common.update.AutoUpdateService;
import com.jalvidor.common.view.widget.GEditLayout;
import com.jalvidor.user.track.DaemonUtil;
import com.jalvidor.user.track.TrackService;
import com.jalvidor.user.view.activity.BOrderDetailActivity;
import com.jalvidor.user.view.activity.GLoadingActivity;
import com.jalvidor.user.view.activity.GLoginMsgActivity;
import com.jalvidor.user.view.activity.GMessageListActivity;
import com.jalvidor.user.view.activity.GRegistStep2Activity;
import com.jalvidor.user.view.activity.MainActivity;
import com.jalvidor.user.view.activity.MessageCenterActivity;
import com.jalvidor.user.view.activity.WindowInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static com.jalvidor.user.WalletTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppCase {

    /**
     * The password value the backend is expected to store once a password is set to "654321"; the
     * registration, reset and change tests all check it.
     */
    private static final String MD5_654321 = "c33367701511b4f6020ec61ded352059";

    @Test
    public void passwordLoginRefusesAWrongPasswordThenOpensMain() {
        Activity login = passwordLogin();
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_password, "654321");
        login.findViewById(R.id.btn_login).performClick();
        // The reply comes back asynchronously; without this wait the toast checked below would
        // still be an older one.
        AppRun.run(500);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // Only the password field is retyped; the phone typed above stays in place.
        type(login, R.id.et_login_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppRun.run(500);
        assertTrue(login.isFinishing());
        assertTrue(AppRun.next() instanceof MainActivity);
        assertEquals(JPushInterface.getRegistrationID(app()), backend.account(PHONE).getString("register_id"));
    }

    @Test
    public void registrationInTwoStepsWithTheSmsCode() {
        Activity sms = loginScreen();
        AppRun.click(sms, "还没有账号？立即注册");
        Activity step1 = AppRun.next();
        phone(step1, PHONE);
        AppRun.click(step1, "下一步");
        AppRun.run(300);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        String phone = "13711112222";
        phone(step1, phone);
        // edit_code holds the invite code; it comes back below as the account's invite_code.
        type(step1, R.id.edit_code, "8");
        AppRun.click(step1, "下一步");
        AppRun.run(300);
        Activity step2 = AppRun.next();
        assertTrue(step2 instanceof GRegistStep2Activity);
        // Asks the backend to send a code; backend.sms(phone) reads that code further down.
        AppRun.click(step2, "获取验证码");
        AppRun.run(300);
        type(step2, R.id.et_reg_code, "0");
        type(step2, R.id.et_reg_pwd, "654321");
        type(step2, R.id.et_reg_pwd_again, "654321");
        step2.findViewById(R.id.btn_reg_submit).performClick();
        AppRun.run(300);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused submit must not create the account.
        assertNull(backend.account(phone));

        type(step2, R.id.et_reg_code, backend.sms(phone));
        step2.findViewById(R.id.btn_reg_submit).performClick();
        AppRun.run(300);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.next() instanceof MainActivity);
        JSONObject account = backend.account(phone);
        assertEquals(MD5_654321, account.getString("password"));
        assertEquals("8", account.getString("invite_code"));
        assertTrue((Boolean) SPUtils.get("IS_LOGIN", false));
    }

    @Test
    public void forgottenPasswordIsSetAgainWithTheSmsCode() {
        Activity login = passwordLogin();
        AppRun.click(login, "忘记密码");
        Activity step1 = AppRun.next();
        phone(step1, "13711112222");
        AppRun.click(step1, "下一步");
        AppRun.run(300);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        phone(step1, PHONE);
        AppRun.click(step1, "下一步");
        AppRun.run(300);
        Activity step2 = AppRun.next();
        AppRun.click(step2, "获取验证码");
        AppRun.run(300);
        type(step2, R.id.et_reg_code, backend.sms(PHONE));
        type(step2, R.id.et_reg_pwd, "654321");
        type(step2, R.id.et_reg_pwd_again, "654321");
        AppRun.click(step2, "确定");
        AppRun.run(300);
        assertTrue(step2.isFinishing());
        assertEquals(MD5_654321, backend.account(PHONE).getString("password"));
        // Robolectric does not return the result by itself. The result is handed to step one for
        // the intent it started for a result, which is what makes step one finish.
        shadowOf(step1).receiveResult(shadowOf(step1).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(step1.isFinishing());
    }

    @Test
    public void changingTheLoginPasswordNeedsTheOldOne() {
        Activity settings = settings();
        AppRun.click(settings, "修改密码");
        Activity reset = AppRun.next();
        type(reset, R.id.et_old_pwd, "000000");
        type(reset, R.id.et_new_pwd, "654321");
        type(reset, R.id.et_new_pwd_again, "654321");
        AppRun.click(reset, "确定");
        AppRun.run(300);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        type(reset, R.id.et_old_pwd, PASSWORD);
        AppRun.click(reset, "确定");
        AppRun.run(300);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertEquals(MD5_654321, backend.account(PHONE).getString("password"));
    }

    @Test
    public void logoutFromSettingsForgetsTheSession() throws Exception {
        // The tracking job is expected to be pending after login, and logout must leave none even
        // with DaemonUtil's static field cleared. Logout must also clear IS_LOGIN, finish
        // settings, open the SMS login screen and send TrackService a start with CLOSE_LOCATION
        // true.
        Activity settings = settings();
        // as in a process that the tracking job started again, where the daemon has not run yet
        Field scheduler = DaemonUtil.class.getDeclaredField("jobScheduler");
        scheduler.setAccessible(true);
        // The field is static, so the receiver passed is null.
        scheduler.set(null, null);
        JobScheduler jobs = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertFalse(jobs.getAllPendingJobs().isEmpty());
        AppRun.click(settings, "退出登录");
        // The confirm dialog is its own window, so its button is searched under the dialog's decor
        // view rather than the activity's.
        AppRun.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRun.run(300);
        assertFalse((Boolean) SPUtils.get("IS_LOGIN", true));
        assertTrue(settings.isFinishing());
        assertTrue(AppRun.next() instanceof GLoginMsgActivity);
        assertTrue(started(TrackService.class).getBooleanExtra("CLOSE_LOCATION", false));
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }

    @Test
    public void feedbackFromSettingsReachesTheServer() {
        Activity settings = settings();
        AppRun.click(settings, "意见反馈");
        Activity feedback = AppRun.next();
        AppRun.click(feedback, "提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback, "回单上传太慢");
        AppRun.click(feedback, "提交");
        AppRun.run(300);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // Index 0 assumes the seeded account had no feedback before this test.
        JSONObject sent = backend.account(PHONE).getJSONArray("feedback").getJSONObject(0);
        assertEquals("driver", sent.getString("sign"));
        assertEquals("回单上传太慢", sent.getString("content"));
    }

    @Test
    public void messageCentreOpensTheMessagesOfOneType() {
        Activity main = login();
        main.findViewById(R.id.tv_menu).performClick();
        Activity centre = AppRun.next();
        assertTrue(centre instanceof MessageCenterActivity);
        AppRun.run(300);
        List<String> texts = AppRun.texts(centre);
        // texts.toString() is the failure message, so a failed check shows what was on screen.
        assertTrue(texts.toString(), texts.contains("订单状态更新") && texts.contains("系统通知"));
        AppRun.click(centre, "到账通知");
        Activity list = AppRun.next();
        assertTrue(list instanceof GMessageListActivity);
        AppRun.run(300);
        texts = AppRun.texts(list);
        // The arrival message must be there and the "系统通知" title must not, showing the list holds
        // one type only.
        assertTrue(texts.toString(), texts.contains("运费2600.00元已到账。") && !texts.contains("系统通知"));
    }

    @Test
    public void pushNotificationsLeadToTheirScreens() {
        login();
        // The url's order_id query, 5004, is what the last assertion finds in the detail screen's
        // intent.
        String order = "{\"type\":3,\"url\":\"halisdriver://push/halisdriver/order?order_id=5004\"}";
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, order);
        Activity detail = AppRun.next();
        assertTrue(String.valueOf(detail), detail instanceof BOrderDetailActivity);
        AppRun.run(500);
        assertTrue(AppRun.texts(detail).toString(), AppRun.texts(detail).toString().contains("DD20251004"));

        // a popup message received while the app is in front is shown over it
        String page = "http://127.0.0.1/html/invite";
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":5,\"url\":\"" + page + "\"}");
        Activity popup = AppRun.next();
        assertTrue(String.valueOf(popup), popup instanceof WindowInfoActivity);
        assertEquals(page, shadowOf((WebView) popup.findViewById(R.id.wv_window_info)).getLastLoadedUrl());

        // with the app closed, the order notification starts it and the main screen goes on to the order
        closeApp();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, order);
        assertTrue(AppRun.next() instanceof GLoadingActivity);
        // Lets the splash pass before main is taken; main then starts the order detail on its own.
        AppRun.run(2000);
        assertTrue(AppRun.next() instanceof MainActivity);
        detail = AppRun.next();
        assertTrue(String.valueOf(detail), detail instanceof BOrderDetailActivity);
        assertEquals("5004", detail.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void updateCheckOffersTheNewerVersion() {
        loginScreen();
        Robolectric.buildService(AutoUpdateService.class, started(AutoUpdateService.class)).create().startCommand(0, 1);
        AppRun.run(500);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer != null && offer.isShowing());
        AppRun.click(offer.getWindow().getDecorView(), "立即更新");
        Intent download = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().endsWith(".apk"));
    }

    @Test
    public void trackingUploadsTheFixAfterLogin() {
        login();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Robolectric.buildService(TrackService.class, started(TrackService.class)).create().startCommand(0, 1);
        AppRun.run(500);
        // Moves the device clock five minutes so timed uploads come due; the run after it lets
        // their replies land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        AppRun.run(500);
        // one upload at the start when the fix is already there, one each interval
        JSONArray positions = backend.account(PHONE).getJSONArray("positions");
        // The count is not pinned to the number of intervals; only the last entry is compared with
        // the fix.
        assertTrue(positions.size() >= 1);
        assertEquals(22.54, positions.getJSONObject(positions.size() - 1).getDoubleValue("lat"), 0.001);
        assertEquals(113.95, positions.getJSONObject(positions.size() - 1).getDoubleValue("lng"), 0.001);
    }

    /** The SMS login screen, where a logged-out driver lands after the splash. */
    private Activity loginScreen() {
        // Clears the first-open flag so the launch goes from the splash to the login screen.
        SPUtils.put("ISFIRSTOPENAPP", false);
        launchApp();
        // Gives the splash time to start the next screen before AppRun.next takes it.
        AppRun.run(2000);
        return AppRun.next();
    }

    private Activity passwordLogin() {
        AppRun.click(loginScreen(), "密码登录");
        return AppRun.next();
    }

    private Activity settings() {
        // After switching to the tab labelled "我的", tv_menu opens settings, while on the start tab
        // the same id opened the message centre.
        Activity main = login();
        AppRun.click(main, "我的");
        main.findViewById(R.id.tv_menu).performClick();
        return AppRun.next();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The last start request of the service the app made. */
    private static Intent started(Class<?> service) {
        // Drains every recorded service start, so a later call only sees newer ones; returns null
        // when none matched.
        Intent found = null;
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            // Later matches overwrite earlier ones, so the last start request wins.
            if (service.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    private static void push(String action, String extra) {
        // The payload goes under EXTRA_EXTRA. The run afterwards lets the receiver act and start
        // any screen before AppRun.next is called.
        app().sendBroadcast(new Intent(action).addCategory("com.jalvidor.user").putExtra(JPushInterface.EXTRA_EXTRA, extra));
        AppRun.run(300);
    }

    /**
     * edit_tel_layout is a GEditLayout, not an EditText, so it is filled through its own setText
     * instead of type.
     */
    private static void phone(Activity step1, String phone) {
        ((GEditLayout) step1.findViewById(R.id.edit_tel_layout)).setText(phone);
    }
}
