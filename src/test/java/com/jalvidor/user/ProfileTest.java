/*
 * Drives the driver app's Mine tab through its screens and checks the account records that backend
 * holds afterwards: real-name and vehicle certification, the certify flow started from the
 * bank-card list, saving the profile with a new avatar, points, and red packets that arrive by
 * push. Each test logs in and reaches its screen through mine() or WalletTest.open(), then fills
 * fields with edit() or type(). Images come from tapPhoto() and pickImage(), which answer the
 * app's gallery request with a generated PNG. The plate and car screens are opened for a result,
 * filled by plate() and carInfo(), and handed back to their caller with giveBack().
 */
package com.jalvidor.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.jalvidor.common.view.activity.GRedPacketDetailsActivity;
import com.jalvidor.common.view.widget.GEditLayout;
import com.jalvidor.user.view.activity.GApproveActivity;
import com.jalvidor.user.view.activity.GMyApproveActivity;
import com.jalvidor.user.view.activity.GPersonalInformationActivity;
import com.jalvidor.user.view.activity.GRedPacketActivity;
import com.jalvidor.user.view.activity.GVerifyNameActivity;
import com.jalvidor.user.view.activity.GVerifyVehicleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import static com.jalvidor.user.WalletTest.OTHER;
import static com.jalvidor.user.WalletTest.dialogClick;
import static com.jalvidor.user.WalletTest.giveBack;
import static com.jalvidor.user.WalletTest.open;
import static com.jalvidor.user.WalletTest.tap;
import static com.jalvidor.user.WalletTest.toast;
import static com.jalvidor.user.WalletTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certification, profile, points and red packets, from the Mine tab; 13900139000 is an uncertified driver with no vehicle. */
public class ProfileTest extends AppCase {

    /**
     * Logs in as phone, switches to the 我的 tab and taps the view with id item, then returns the
     * screen that tap started. The caller has to pass an id that starts an activity, or next stays
     * unset.
     */
    Activity mine(String phone, int item) {
        Activity main = login(phone);
        AppRun.click(main, "我的");
        tap(main, item);
        Activity next = AppRun.next();
        AppRun.run(300);
        return next;
    }

    /** Picks an image in the picker popup the screen showed, handed back as the system's gallery would. */
    static void pickImage(Activity a) throws Exception {
        // The picker is the latest popup window of the whole application, so this must run right
        // after the tap that showed it; an older popup would be clicked otherwise.
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        // Captures the gallery intent the app just started, so the result below is matched to that
        // request.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // System.nanoTime() gives each pick its own file, so tests that pick several images never
        // overwrite one another's PNG.
        File png = new File(a.getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A small 40x30 ARGB bitmap is enough for the app to load and upload. The assertions
            // later expect the stored URLs to end in .jpg, not .png.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file URI as data, the shape a gallery result has.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppRun.run(500);
    }

    /** The add-image square of a PhotoView. */
    static void tapPhoto(Activity a, int id) throws Exception {
        ((ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(0)).getChildAt(1).performClick();
        AppRun.run(300);
        pickImage(a);
    }

    /**
     * Goes through GEditLayout.setText rather than an EditText, because the certification and car
     * screens wrap their fields in that widget.
     */
    static void edit(Activity a, int id, String text) {
        ((GEditLayout) a.findViewById(id)).setText(text);
    }

    /** A plate typed on the plate screen that the caller opened for it. */
    static void plate(Activity caller) {
        // Must be called right after the tap that opened the plate screen, because it takes the
        // next started activity as that screen.
        Activity plate = AppRun.next();
        type(plate, R.id.et_plate_number, "B54321");
        tap(plate, R.id.btn_plate_confirm);
        giveBack(caller, plate);
    }

    /** A box van of 9.6 m and 18 t chosen on the car screen that the caller opened for it. */
    static void carInfo(Activity caller) {
        // The car screen is taken as the next started activity, so the caller's tap must come just
        // before this call. The van type and 9.6 length are chosen by their visible labels, and
        // the weight is typed into edit_weight.
        Activity require = AppRun.next();
        AppRun.run(300);
        AppRun.click(require, "厢式货车");
        AppRun.click(require, "9.6");
        edit(require, R.id.edit_weight, "18");
        tap(require, R.id.btnConfirm);
        giveBack(caller, require);
    }

    /**
     * Shared check for both vehicle flows. It expects the first vehicle of OTHER to hold the plate
     * from plate() with a 京 prefix the test never types, the type, length and weight from
     * carInfo(), cert_vehicle 1, and both photo URLs ending in .jpg.
     */
    void assertVehicleUnderReview() {
        JSONObject car = backend.account(OTHER).getJSONArray("vehicles").getJSONObject(0);
        // Length and payload are read with getDouble, so 9.6 and 18.0 compare as Doubles whether
        // the JSON holds them as integers or decimals.
        assertEquals(Arrays.asList("京B54321", "厢式货车", 9.6, 18.0, 1), Arrays.asList(car.get("plate_no"), car.get("vehicle_type"),
                car.getDouble("vehicle_long"), car.getDouble("vehicle_payload"), car.get("cert_vehicle")));
        assertTrue(car.getString("vehicle_lic_url").endsWith(".jpg") && car.getString("image_url").endsWith(".jpg"));
    }

    @Test
    public void realNameCertificationNeedsAValidIdNumber() throws Exception {
        Activity approve = mine(OTHER, R.id.cci_mine_approve);
        assertTrue(approve instanceof GMyApproveActivity);
        Activity name = open(approve, "实名认证");
        assertTrue(name instanceof GVerifyNameActivity);
        edit(name, R.id.itemVerifyName, "李四");
        // The first number is refused and the second accepted, and the two differ only in the last
        // digit. Under the standard 18-digit ID check, the weighted sum of the first 17 digits is
        // 190, 190 mod 11 = 3, and 3 maps to the check digit 9, so only the number ending in 9
        // fits.
        edit(name, R.id.itemVerifyCarNum, "110105199003071230");
        tapPhoto(name, R.id.photo_verify_idcard_positve);
        AppRun.click(name, "提交认证");
        // The refusal must leave the account untouched: cert_realname stays 0.
        assertEquals("驾驶证号码格式不正确", toast());
        assertEquals(0, backend.account(OTHER).getIntValue("cert_realname"));
        edit(name, R.id.itemVerifyCarNum, "110105199003071239");
        AppRun.click(name, "提交认证");
        AppRun.run(300);
        JSONObject me = backend.account(OTHER);
        // After a valid submit the name and number are stored and cert_realname becomes 1, which
        // the screen then shows as 审核中.
        assertEquals(Arrays.asList("李四", "110105199003071239", 1), Arrays.asList(me.get("realname"), me.get("driving_lic_no"), me.get("cert_realname")));
        assertTrue(me.getString("driving_lic_url").endsWith(".jpg"));
        assertTrue(AppRun.texts(name).contains("审核中"));
    }

    @Test
    public void vehicleCertificationAddsTheVehicle() throws Exception {
        Activity car = open(mine(OTHER, R.id.cci_mine_approve), "新增车辆认证");
        assertTrue(car instanceof GVerifyVehicleActivity);
        tap(car, R.id.item_plate_no);
        plate(car);
        tap(car, R.id.verify_verify_info);
        carInfo(car);
        tapPhoto(car, R.id.photo_verify_vehicle_lic);
        tapPhoto(car, R.id.photo_verify_car_head_photo);
        AppRun.click(car, "提交认证");
        AppRun.run(300);
        assertVehicleUnderReview();
        assertTrue(AppRun.texts(car).contains("审核中"));
    }

    @Test
    public void cardListSendsTheUncertifiedToCertifyNameThenVehicle() throws Exception {
        // OTHER is uncertified, so 添加 in the card list asks for certification through a dialog
        // instead of opening card binding.
        Activity wallet = mine(OTHER, R.id.tv_money);
        Activity cards = open(wallet, "银行卡");
        AppRun.click(cards, "添加");
        dialogClick("去认证");
        Activity approve = AppRun.next();
        AppRun.run(300);
        assertTrue(approve instanceof GApproveActivity);
        type(approve, R.id.ed_verify_name, "李四");
        type(approve, R.id.ed_verify_id_card, "110105199003071239");
        tap(approve, R.id.iv_verify_img1);
        pickImage(approve);
        // The submit button is fetched before 下一步, so it can be checked once the screen has moved
        // on to the vehicle step.
        View submit = approve.findViewById(R.id.btn_submit);
        AppRun.click(approve, "下一步");
        // The plate field is driven by a raw ACTION_DOWN touch at (0, 0) rather than performClick,
        // and plate() then expects the plate screen to be the next activity.
        approve.findViewById(R.id.ed_licence_plate).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        plate(approve);
        // the vehicle step waits for its own fields
        assertFalse(submit.isEnabled());
        tap(approve, R.id.ed_all_car_discrib);
        carInfo(approve);
        tap(approve, R.id.iv_verify_img3);
        pickImage(approve);
        tap(approve, R.id.iv_verify_img4);
        pickImage(approve);
        AppRun.click(approve, "提交认证");
        dialogClick("确认提交");
        AppRun.run(500);
        // A single submit certifies both the name and the vehicle: realname is set with
        // cert_realname 1, and the vehicle checks of the vehicle-only test hold as well.
        assertEquals(Arrays.asList("李四", 1), Arrays.asList(backend.account(OTHER).get("realname"), backend.account(OTHER).get("cert_realname")));
        assertVehicleUnderReview();
        assertTrue(AppRun.texts(approve).contains("审核中"));
    }

    @Test
    public void personalInformationSavesTheVehicleAndANewAvatar() throws Exception {
        // PHONE has a certified vehicle, so this screen opens already filled. The test expects the
        // phone 13800138000 and the vehicle's length, type and payload among its texts.
        Activity info = mine(PHONE, R.id.iv_icon);
        assertTrue(info instanceof GPersonalInformationActivity);
        assertTrue(AppRun.texts(info).containsAll(Arrays.asList("13800138000", "9.6", "厢式货车", "18.0")));
        // Saves with no edits. The vehicle record must keep its plate, volume, height, width and
        // cert_vehicle 3, so a save that dropped unshown fields would fail here.
        AppRun.click(info, "保存");
        assertEquals("修改成功", toast());
        JSONObject car = backend.account(PHONE).getJSONArray("vehicles").getJSONObject(0);
        assertEquals(Arrays.asList("粤B12345", 55.0, 2.6, 2.4, 3), Arrays.asList(car.get("plate_no"), car.getDouble("vehicle_volume"),
                car.getDouble("vehicle_height"), car.getDouble("vehicle_wide"), car.get("cert_vehicle")));
        // The avatar is uploaded when its image is picked, with no further save, and the account's
        // avatar URL must end in .jpg.
        tap(info, R.id.ivHead);
        pickImage(info);
        assertEquals("头像上传成功", toast());
        assertTrue(backend.account(PHONE).getString("avatar").endsWith(".jpg"));
    }

    @Test
    public void pointsAreListed() {
        Activity main = login();
        // the cached user is gone while the session goes on: the Mine tab still loads
        DataCache.remove("USER_INFO");
        AppRun.click(main, "我的");
        // The balance is still shown, formatted with a thousands separator, even though the cached
        // user was removed just before.
        assertTrue(AppRun.texts(main).contains("5,000.00"));
        tap(main, R.id.itv_my_points);
        Activity points = AppRun.next();
        AppRun.run(600);
        assertTrue(AppRun.texts(points).containsAll(Arrays.asList("完成订单", "+20", "完成认证", "+50", "注册", "+10")));
    }

    /** A red-packet push, received while the app runs; its link names the packet. */
    static void redPacketPush(String query) {
        // setPackage limits the broadcast to this app's own receivers. The extra is the JSON a
        // push carries: type 5, with a link whose query names the packet.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName()).putExtra(
                JPushInterface.EXTRA_EXTRA, "{\"type\":5,\"url\":\"jalvidor://driver/halisdriver/redpacket?" + query + "\"}"));
        AppRun.run(300);
        Activity packet = AppRun.next();
        // The message shows what was started instead, if a wrong screen opens.
        assertTrue(String.valueOf(packet), packet instanceof GRedPacketActivity);
        assertTrue(AppRun.texts(packet).contains("获得注册新人红包"));
        tap(packet, R.id.ivRedOpen);
        Activity details = AppRun.next();
        assertTrue(details instanceof GRedPacketDetailsActivity);
        // Opening the packet leads to its details, which must show the 8.80 amount.
        assertTrue(AppRun.texts(details).containsAll(Arrays.asList("新人红包", "8.80")));
    }

    @Test
    public void redPacketFromAPushIsOpenedIntoTheWalletThenViewed() {
        login();
        // The first push names the packet by activity and packet id. Opening it adds 8.80 to the
        // 5000 balance, which gives 5008.8.
        redPacketPush("activity_id=1&redpack_id=1&redpack_name=新人&activity_name=注册");
        assertEquals(5008.8, backend.account(PHONE).getDoubleValue("balance"), 0.001);
        // Opening the packet creates a received-packet entry whose my_redpack_id the second push
        // refers to.
        String mine = backend.account(PHONE).getJSONArray("redpacks").getJSONObject(0).getString("my_redpack_id");
        redPacketPush("my_redpack_id=" + mine + "&redpack_name=新人&activity_name=注册");
        // A push for a packet already received still shows the details, but the balance stays at
        // 5008.8, so nothing is credited twice.
        assertEquals(5008.8, backend.account(PHONE).getDoubleValue("balance"), 0.001);
    }
}
