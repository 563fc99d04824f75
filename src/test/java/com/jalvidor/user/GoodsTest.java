/*
 * Tests for the driver's goods screens, plus static helpers that the other test classes reuse. The
 * helpers find a view by its exact text, wait for a dialog, turn picker wheels, choose from a list
 * popup, launch a screen, and tap through to the next activity. Tests drive screens with AppRun
 * clicks and timed runs. They then check the shown texts and the backend account for PHONE, whose
 * orders, lines and vehicles arrays the app's requests change. CityGeocoder is a Robolectric
 * shadow used only by the route preview test, so reverse geocoding there always names 广东省深圳市.
 */
package com.jalvidor.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvidor.common.utils.DateUtils;
import com.jalvidor.common.view.widget.GEditLayout;
import com.jalvidor.common.view.widget.popupwindow.WheelView;
import com.jalvidor.user.bean.MyCarInfo;
import com.jalvidor.user.view.activity.CAllGoodsActivity;
import com.jalvidor.user.view.activity.CAlreadyAddRouteActivity;
import com.jalvidor.user.view.activity.CGoodsDetailActivity;
import com.jalvidor.user.view.activity.CQuotedPriceActivity;
import com.jalvidor.user.view.activity.CarRequireActivity;
import com.jalvidor.user.view.activity.MainActivity;
import com.jalvidor.user.view.activity.UploadEmptyCarActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends AppCase {

    /**
     * Depth-first search for the first TextView whose text equals text exactly, in child order.
     * contentEquals compares the CharSequence, so styled text matches too. Unlike
     * CustomerTest.shownEdit, it ignores visibility.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The dialog on show once it reads text (it may wait for an answer of the server). */
    static Dialog dialogWith(String text) {
        // Polls 30 times with 100 ms of run time between tries, about 3 s of looper time. Only the
        // latest dialog is examined, so an older dialog still showing behind it is never matched.
        for (int t = 0; t < 30; t++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return d;
            AppRun.run(100);
        }
        // Failing as an assertion turns a missing dialog into a test failure with the awaited
        // text, not a null further on.
        throw new AssertionError("no dialog with " + text);
    }

    static void confirm() {
        // Waits until the latest dialog holds a 确定 view, then clicks that text inside the dialog's
        // own window so a button of the same name behind it is not hit. The 500 ms run lets the
        // confirm's request and redraw finish.
        AppRun.click(dialogWith("确定").getWindow().getDecorView(), "确定");
        AppRun.run(500);
    }

    /** Turns the wheels of the picker on show to the names, as a finger would, then confirms. */
    static void pick(String... names) {
        // Columns are gathered in view order, so names[k] goes to the k-th wheel. With fewer names
        // than wheels, the later wheels stay as they are.
        List<WheelView.Column> cols = new ArrayList<>();
        wheels(dialogWith("确定").getWindow().getDecorView(), cols);
        for (int k = 0; k < names.length; k++) {
            WheelView.Column c = cols.get(k);
            // Steps the selection from index 0 upward until the column shows the wanted text. A
            // column already showing the name is not moved. A name that is not found within 400
            // indexes fails with that name as the message.
            for (int i = 0; !names[k].equals(c.getSelectedText()); i++) {
                assertTrue(names[k], i < 400);
                c.setSelected(i);
            }
            // A press and release at the origin with no movement ends the turn as a finger would.
            // Each column is touched before the next one is searched, the order a person would
            // use.
            c.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            c.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        confirm();
    }

    /**
     * Appends every WheelView.Column under v to out, depth first, including columns nested in
     * other columns. out is never cleared.
     */
    static void wheels(View v, List<WheelView.Column> out) {
        if (v instanceof WheelView.Column) out.add((WheelView.Column) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A time on the time picker, hours ahead of now. */
    static void pickTime(int hours) {
        // hours is multiplied by a long, so large values don't overflow int. With the clock at
        // 23:30 and hours 2, the day wheel gets tomorrow's number.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + hours * 3600000L);
        // MONTH is zero-based and the sum runs left to right before the string join, so month 0
        // becomes "1月". Minutes are not set, since only four wheels are named.
        pick(c.get(Calendar.YEAR) + "年", c.get(Calendar.MONTH) + 1 + "月", c.get(Calendar.DAY_OF_MONTH) + "日", c.get(Calendar.HOUR_OF_DAY) + "时");
    }

    static void popup(String item) {
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        int i = 0;
        while (!item.equals(popup.getListView().getAdapter().getItem(i))) i++;
        popup.performItemClick(i);
        AppRun.run(800);
    }

    static Activity open(Class<? extends Activity> type) {
        // The intent is explicit and has no extras. Screens that need extras, like the order
        // detail in OrderTest, build their own. 500 ms lets the first load finish.
        Activity a = AppRun.launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
        AppRun.run(500);
        return a;
    }

    static Activity tap(Activity a, String text) {
        // The 500 ms run lets the click start the next screen before AppRun.next takes it. The 800
        // ms after that lets the new screen load its data before callers read it.
        AppRun.click(a, text);
        AppRun.run(500);
        Activity next = AppRun.next();
        AppRun.run(800);
        return next;
    }

    static String toast() {
        // If the latest toast text is null, String.valueOf yields "null", so an assertEquals
        // reports a mismatch instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    JSONObject order(String goodsId) {
        // Looks up the order by goods_id, unlike OrderTest.order, which keys on order_id. Returns
        // null when no order names these goods.
        for (Object o : backend.account(PHONE).getJSONArray("orders")) {
            if (goodsId.equals(((JSONObject) o).getString("goods_id"))) return (JSONObject) o;
        }
        return null;
    }

    /** The device's geocoder names the place of a fix. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("广东省");
            a.setLocality("深圳市");
            return Collections.singletonList(a);
        }
    }

    @Test
    public void homeShowsGoodsOfMyRoutesAndTheirDetailShowsMyQuote() {
        Activity main = login();
        // Home lists only goods on the driver's routes: 深圳市 → 上海市 is on one, 上海市 → 北京市 is not.
        assertTrue(AppRun.texts(main).contains("深圳市 → 上海市"));
        assertFalse(AppRun.texts(main).contains("上海市 → 北京市"));
        Activity detail = tap(main, "深圳市 → 上海市");
        assertTrue(detail instanceof CGoodsDetailActivity);
        assertTrue(AppRun.texts(detail).contains("全程约1450公里"));
        // The quote button on this detail reads 已报价 and is disabled, since this account has
        // already quoted on these goods.
        assertFalse(find(detail.getWindow().getDecorView(), "已报价").isEnabled());
    }

    @Test
    public void allGoodsFilterByLengthFromAndMyRoutes() {
        login();
        Activity all = open(CAllGoodsActivity.class);
        AppRun.click(all, "车长");
        popup("4.2");
        // A length of 4.2 leaves one row.
        assertEquals("[深圳市 → 东莞市]", rows(all).toString());
        // The length tab now shows its chosen value, so it is reopened by "4.2" and reset with 不限.
        AppRun.click(all, "4.2");
        popup("不限");
        AppRun.click(all, "出发地");
        // 全省 as the second wheel filters by the whole of 上海市.
        pick("上海市", "全省");
        assertEquals("[上海市 → 北京市, 上海市 → 杭州市]", rows(all).toString());
        AppRun.click(all, "常用路线");
        AppRun.run(800);
        // With 常用路线 on, only goods on the account's routes remain, not the 上海市 rows that the
        // departure filter showed just before.
        assertEquals("[深圳市 → 东莞市]", rows(all).toString());
    }

    static List<String> rows(Activity a) {
        List<String> r = new ArrayList<>();
        // Route rows are recognised by the arrow and kept in their shown order. toString gives the
        // bracketed form that the asserts compare.
        for (String t : AppRun.texts(a)) if (t.contains(" → ")) r.add(t);
        return r;
    }

    @Test
    public void quoteIsCheckedSentAndShown() {
        login();
        Activity all = open(CAllGoodsActivity.class);
        AppRun.click(all, "出发地");
        pick("上海市", "全省");
        Activity quote = tap(tap(all, "上海市 → 杭州市"), "立即报价");
        assertTrue(quote instanceof CQuotedPriceActivity);
        ((EditText) quote.findViewById(R.id.et_unit_price)).setText("400");
        // The total follows the unit price: 400 gives 2000.00, so these goods count as 5 units.
        assertTrue(AppRun.texts(quote).contains("总价：2000.00元"));
        ((EditText) quote.findViewById(R.id.et_prepay_cash)).setText("500");
        AppRun.click(quote, "提交报价");
        // 500 prepaid with no final payment sums to 500, not 2000, so submission is refused with a
        // toast.
        assertEquals("预付和尾款之和须等于总价", toast());
        ((EditText) quote.findViewById(R.id.et_final_cash)).setText("1500");
        AppRun.click(quote, "提交报价");
        // 500 + 1500 = 2000 passes the check. The status still reads 100 until the dialog is
        // confirmed, and then it becomes 10.
        assertEquals(100, order("1008").getIntValue("status"));
        confirm();
        AppRun.run(500);
        assertEquals(10, order("1008").getIntValue("status"));
        assertEquals("2000.0", order("1008").getString("price"));
        assertEquals(500, order("1008").getIntValue("qoute_cash"));
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The app goes back to MainActivity with COMMITSUCCESS 1. The default of 0 makes a missing
        // extra fail.
        assertEquals(1, back.getIntExtra("COMMITSUCCESS", 0));
        // Reopening the same goods from the list shows them as quoted.
        Activity again = tap(all, "上海市 → 杭州市");
        assertTrue(AppRun.texts(again).contains("已报价"));
    }

    @Test
    public void uncertifiedDriverCannotQuote() {
        // Logs in with a second phone number, an account the quote check treats as uncertified.
        Activity main = login("13900139000");
        Activity detail = tap(main, "深圳市 → 上海市");
        AppRun.click(detail, "立即报价");
        dialogWith("需要通过认证才能报价");
        // No activity was started, so the quote screen never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fixedPriceBidAndItsCancel() {
        login();
        Activity detail = tap(open(CAllGoodsActivity.class), "上海市 → 北京市");
        assertTrue(AppRun.texts(detail).contains("一口价：6800.0元"));
        AppRun.click(detail, "去竞标");
        confirm();
        // Bidding sets status 10, and cancelling returns it to 100, the same two values the quote
        // flow passes through.
        assertEquals(10, order("1002").getIntValue("status"));
        AppRun.click(detail, "取消竞标");
        confirm();
        assertEquals(100, order("1002").getIntValue("status"));
        assertTrue(AppRun.texts(detail).contains("去竞标"));
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void routePreviewShowsTheWayToTheLoadingPlace() {
        // Tapping the distance text on the detail opens the map screen.
        Activity map = tap(tap(login(), "深圳市 → 上海市"), "全程约1450公里");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.0);
        here.setLongitude(113.5);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix at 22.0, 113.5 goes through the shadow LocationManager, and the 1500 ms run lets
        // the screen geocode it and measure the way.
        shadowOf(lm).simulateLocation(here);
        AppRun.run(1500);
        assertTrue(AppRun.texts(map).toString(), AppRun.texts(map).contains("装货地：广东省深圳市南山区科技园南区仓库"));
        // The label and the distance sit on two lines of one text, hence the \n. Any digits and
        // dots are accepted because the exact distance is computed.
        assertTrue(AppRun.texts(map).toString(), AppRun.texts(map).toString().matches(".*距离装货地\n[0-9.]+公里.*"));
    }

    @Test
    public void routesAreAddedListedAndDeleted() {
        login();
        Activity list = open(CAlreadyAddRouteActivity.class);
        assertTrue(AppRun.texts(list).contains("广东省深圳市"));
        Activity add = tap(list, "添加");
        // Adding with no departure chosen is refused with a toast.
        add.findViewById(R.id.btn_add_route).performClick();
        AppRun.run(300);
        assertEquals("请选择出发地", toast());
        add.findViewById(R.id.tv_from_area).performClick();
        pick("广东省", "广州市");
        add.findViewById(R.id.tv_to_area).performClick();
        pick("湖南省", "全省");
        add.findViewById(R.id.btn_add_route).performClick();
        AppRun.run(800);
        // The new route is expected first in lines, with from_city as picked.
        assertEquals("广州市", backend.account(PHONE).getJSONArray("lines").getJSONObject(0).getString("from_city"));
        // After adding, a fresh list screen is started, and AppRun.next hands it back.
        list = AppRun.next();
        AppRun.run(500);
        assertTrue(AppRun.texts(list).contains("广东省广州市"));
        AppRun.click(list, "删除");
        confirm();
        assertEquals("删除成功", toast());
        // Deleting the 广州市 route leaves lines with one entry, the one the list showed at the
        // start.
        assertEquals(1, backend.account(PHONE).getJSONArray("lines").size());
        assertFalse(AppRun.texts(list).contains("广东省广州市"));
    }

    @Test
    public void idleVehicleIsReportedWithinADayAndCancelled() {
        login();
        Activity idle = open(UploadEmptyCarActivity.class);
        idle.findViewById(R.id.tv_address_start).performClick();
        pick("广东省", "深圳市", "南山区");
        idle.findViewById(R.id.tv_address_end).performClick();
        pick("上海市", "全省");
        ((EditText) idle.findViewById(R.id.et_weight)).setText("10");
        ((EditText) idle.findViewById(R.id.et_volume)).setText("30");
        idle.findViewById(R.id.tv_time_end).performClick();
        // 48 hours ahead is past the 24-hour limit, so the upload is refused.
        pickTime(48);
        idle.findViewById(R.id.btn_upload).performClick();
        AppRun.run(500);
        assertEquals("设置空车时间不能大于当前24小时", toast());
        // This reference is kept and read after the upload, so the upload must change this same
        // object: the first assert sees no idle entry, and later ones see it.
        JSONObject car = backend.account(PHONE).getJSONArray("vehicles").getJSONObject(0);
        assertNull(car.get("idle"));
        idle.findViewById(R.id.tv_time_end).performClick();
        // 2 hours ahead is within the day, so the upload goes through and the screen finishes.
        pickTime(2);
        idle.findViewById(R.id.btn_upload).performClick();
        AppRun.run(800);
        assertTrue(idle.isFinishing());
        assertEquals("1", car.getJSONObject("idle").getString("idle_flag"));
        assertEquals("南山区", car.getJSONObject("idle").getString("from_district"));

        // Reopened, the screen fills from the saved idle entry. The start time shows time_beg as
        // formatted by DateUtils.timedate.
        idle = open(UploadEmptyCarActivity.class);
        assertTrue(AppRun.texts(idle).contains("广东省深圳市南山区"));
        String start = car.getJSONObject("idle").getString("time_beg");
        assertEquals(DateUtils.timedate(start, "yyyy-MM-dd HH:mm"), ((TextView) idle.findViewById(R.id.tv_time_start)).getText().toString());
        AppRun.click(idle, "取消空车");
        AppRun.run(500);
        // Cancelling keeps the idle entry and sets its idle_flag to 0.
        assertEquals("0", car.getJSONObject("idle").getString("idle_flag"));
    }

    @Test
    public void vehicleRequirementGoesBackToTheCaller() {
        Activity req = open(CarRequireActivity.class);
        AppRun.click(req, "平板货车");
        AppRun.click(req, "13");
        // Confirm stays disabled while no weight has been entered.
        assertFalse(req.findViewById(R.id.btnConfirm).isEnabled());
        ((GEditLayout) req.findViewById(R.id.edit_weight)).setText("20");
        assertTrue(AppRun.texts(req).contains("13米"));
        AppRun.click(req, "确定");
        // The choice goes back as a result intent rather than to the backend, which is why this
        // test needs no login.
        assertEquals(Activity.RESULT_OK, shadowOf(req).getResultCode());
        MyCarInfo car = (MyCarInfo) shadowOf(req).getResultIntent().getSerializableExtra(CarRequireActivity.CARREQUIRE);
        assertEquals("平板货车 13 20", car.getVehicle_type() + " " + car.getVehicle_long() + " " + car.getVehicle_payload());
    }
}
