/*
 * Tests for the driver's order screens, with static helpers. detail launches BOrderDetailActivity
 * with the extras the order lists pass, and open taps a view and checks which screen it started.
 * pay walks the wallet password screen, and pick answers a screen's photo-picker request with a
 * generated image. Each test logs in, acts on a detail for an order id and state, then reads that
 * order by order_id from the backend account for PHONE. Some tests first edit the stored order,
 * such as its status, goods or payee_type, to reach another state or branch.
 */
package com.jalvidor.user;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.angrybirds2017.baselib.event.ABEvent;
import com.angrybirds2017.baselib.event.ABEventBusManager;
import com.jalvidor.user.view.activity.BEvaluateActivity;
import com.jalvidor.user.view.activity.BExtraFreeActivity;
import com.jalvidor.user.view.activity.BOrderDetailActivity;
import com.jalvidor.user.view.activity.BSearchOrderActivity;
import com.jalvidor.user.view.activity.BShowPhotoActivity;
import com.jalvidor.user.view.activity.BSpellOrderUploadActivity;
import com.jalvidor.user.view.activity.BSpellReceiptActivity;
import com.jalvidor.user.view.activity.BUnloadApplicationActivity;
import com.jalvidor.user.view.activity.BUploadInfoActivity;
import com.jalvidor.user.view.activity.GInputWalletPwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppCase {

    @Test
    public void orderTabListsOrdersByStateAndARowOpensItsDetail() {
        Activity main = login();
        AppRun.click(main, "订单");
        AppRun.run(1000);
        // Tabs are read through the pager adapter's fragments, so pages not on screen are checked
        // as well.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.provisionalViewPager)).getAdapter();
        assertEquals(Arrays.asList("DD20251001"), rows(tabs.getItem(0).getView()));
        // subList(0, 2) checks only the first two rows, because this tab may list more.
        assertEquals(Arrays.asList("DD20251003", "DD20251004"), rows(tabs.getItem(1).getView()).subList(0, 2));
        assertEquals(Arrays.asList("DD20251007"), rows(tabs.getItem(2).getView()));
        assertEquals(Arrays.asList("DD20251008"), rows(tabs.getItem(3).getView()));
        AppRun.click(main, "DD20251003");
        Activity detail = AppRun.next();
        AppRun.run(800);
        assertTrue(detail instanceof BOrderDetailActivity);
        // 待接单 and the 50.0 fee button are what this order's detail shows in its state.
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("待接单", "订单号：DD20251003", "支付信息费50.0元")));
    }

    @Test
    public void searchFindsOrdersOfTheOpenTabByKeyword() {
        Activity main = login();
        AppRun.click(main, "订单");
        // The search screen is opened from the order tab, and its results are that tab's orders.
        main.findViewById(R.id.iv_search).performClick();
        Activity search = AppRun.next();
        assertTrue(search instanceof BSearchOrderActivity);
        ((EditText) search.findViewById(R.id.etContent)).setText("电子");
        AppRun.run(800);
        assertEquals(Arrays.asList("DD20251001"), rows(search.getWindow().getDecorView()));
        ((EditText) search.findViewById(R.id.etContent)).setText("家电");
        AppRun.run(800);
        // 家电 finds nothing here, so no rows show and the empty text 暂无数据 appears instead.
        assertTrue(rows(search.getWindow().getDecorView()).isEmpty());
        assertTrue(AppRun.texts(search).contains("暂无数据"));
    }

    @Test
    public void agencyFeeIsPaidWithTheWalletPasswordAndAWrongOneLeavesItUnpaid() {
        login();
        Activity detail = detail("5003", 21);
        // A wrong password leaves status 21.
        pay(detail, "654321");
        assertEquals("钱包密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(21, order("5003").getIntValue("status"));
        pay(detail, PASSWORD);
        assertEquals(30, order("5003").getIntValue("status"));
        // The right password moves status to 30 and takes 50 from the wallet: 4950 remains, so the
        // balance started at 5000.
        assertEquals(4950, backend.account(PHONE).getDoubleValue("balance"), 0);
        assertTrue(AppRun.texts(detail).contains("待发车"));
    }

    @Test
    public void transportPapersAreUploadedForAnOrderAndForEachGoodsOfASpellOrder() {
        login();
        Activity upload = open(detail("5004", 30), R.id.rlUploadInfo, BUploadInfoActivity.class);
        ((ViewGroup) ((ViewGroup) upload.findViewById(R.id.protocolView)).getChildAt(0)).getChildAt(1).performClick();
        pick(upload);
        // One upload gives the first transport_protocol entry one uri.
        assertEquals(1, order("5004").getJSONObject("bills").getJSONArray("transport_protocol").getJSONObject(0).getJSONArray("uri").size());
        assertTrue(AppRun.texts(upload).contains("1"));
        // an order that names no goods: the paper is kept without a goods id
        order("5004").remove("goods");
        upload = open(detail("5004", 30), R.id.rlUploadInfo, BUploadInfoActivity.class);
        ((ViewGroup) ((ViewGroup) upload.findViewById(R.id.protocolView)).getChildAt(0)).getChildAt(1).performClick();
        pick(upload);
        // Without goods, the second upload forms a new entry, two in all, instead of adding a uri
        // to the first.
        assertEquals(2, order("5004").getJSONObject("bills").getJSONArray("transport_protocol").size());

        Activity spell = open(detail("5005", 40), R.id.rlUploadInfo, BSpellOrderUploadActivity.class);
        ((ExpandableListView) spell.findViewById(R.id.expandablelistview)).expandGroup(1);
        AppRun.run(300);
        row(spell, "拼单 1纸巾").findViewById(R.id.ivDefaultPto).performClick();
        pick(spell);
        JSONObject bill = order("5005").getJSONObject("bills").getJSONArray("delivery_bill").getJSONObject(0);
        // The bill carries goods id 1006, the goods behind the tapped row.
        assertEquals("1006", bill.getString("goods_id"));
        assertEquals(1, bill.getJSONArray("uri").size());
        // the upload's answer redraws the same two sections
        assertEquals(2, ((ExpandableListView) spell.findViewById(R.id.expandablelistview)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void receiptPhotosAreShownAndOneMoreIsAdded() {
        login();
        Activity photos = open(detail("5007", 60), R.id.rlUploadReceipt, BShowPhotoActivity.class);
        GridView grid = (GridView) photos.findViewById(R.id.photoGv);
        assertEquals(2, grid.getChildCount()); // the receipt, then the add cell
        // Position 1 is the add cell. After one picked photo there are three cells, and the
        // receipt's uri list has two entries.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        pick(photos);
        assertEquals(3, grid.getChildCount());
        assertEquals(2, order("5007").getJSONArray("receipts").getJSONObject(0).getJSONArray("uri").size());
        // with every photo deleted in the viewer, which then asks for a reload, the add cell is still there
        order("5007").getJSONArray("receipts").getJSONObject(0).getJSONArray("uri").clear();
        // The uri list was cleared first, so the reload this event sets off finds no photos, and
        // only the add cell is left.
        ABEvent deleted = new ABEvent();
        deleted.what = 10017;
        ABEventBusManager.instance.post(deleted);
        AppRun.run(800);
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void receiptsOfASpellOrderAreUploadedForOneGoods() {
        login();
        // The stored status is raised to 50 to match the STATE passed to the detail below.
        order("5005").put("status", 50);
        Activity receipts = open(detail("5005", 50), R.id.rlUploadReceipt, BSpellReceiptActivity.class);
        row(receipts, "拼单 1纸巾").findViewById(R.id.ivDefaultPto).performClick();
        pick(receipts);
        JSONObject receipt = order("5005").getJSONArray("receipts").getJSONObject(0);
        assertEquals("1006", receipt.getString("goods_id"));
        assertEquals(1, receipt.getJSONArray("uri").size());
        // The row's count shows 1 after the upload.
        assertEquals("1", ((TextView) row(receipts, "拼单 1纸巾").findViewById(R.id.tvNum)).getText().toString());
    }

    @Test
    public void unloadIsAskedForEachGoodsAndTheOrderIsDeliveredOnceAllHave() {
        login();
        AppRun.click(detail("5005", 40), "卸货申请");
        Activity unload = AppRun.next();
        assertTrue(unload instanceof BUnloadApplicationActivity);
        // The first 申请 asks for one goods: the order stays at 40 and the row reads 已申请. The
        // second, for the remaining goods, moves the order to 50 and closes the screen.
        AppRun.click(unload, "申请");
        dialog("是");
        assertEquals(40, order("5005").getIntValue("status"));
        assertTrue(AppRun.texts(unload).contains("已申请"));
        AppRun.click(unload, "申请");
        dialog("是");
        assertEquals(50, order("5005").getIntValue("status"));
        assertTrue(unload.isFinishing());

        // A plain order asks from the detail's own button once, and goes straight to 50 with the
        // state text 待收回单.
        order("5004").put("status", 40);
        Activity detail = detail("5004", 40);
        AppRun.click(detail, "卸货申请");
        dialog("是");
        assertEquals(50, order("5004").getIntValue("status"));
        assertTrue(AppRun.texts(detail).contains("待收回单"));
    }

    @Test
    public void cancelIsAskedWithAReasonAndTheRequestRevoked() {
        login();
        Activity detail = detail("5004", 30);
        AppRun.click(detail, "更多");
        // The 更多 menu is a popup window, and the entry is clicked inside its content view.
        AppRun.click(popup(), "取消订单");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.cancelEdit)).setText("车辆故障");
        dialog("提交");
        assertEquals("申请取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("车辆故障", order("5004").getString("desc"));
        // cancel_apply is nonzero while a request stands and 0 after it is revoked. The status
        // stays at 30 throughout.
        assertTrue(order("5004").getLongValue("cancel_apply") != 0);
        AppRun.click(detail, "更多");
        AppRun.click(popup(), "撤销取消申请");
        dialog("确定");
        assertEquals(0, order("5004").getLongValue("cancel_apply"));
        assertEquals(30, order("5004").getIntValue("status"));
    }

    @Test
    public void extraFeesAreListedForOrdersPaidToTheDriver() {
        login();
        // With the stored payee the extra payment entry is absent. Setting payee_type 2 needs a
        // new detail so the changed order is read.
        assertFalse(AppRun.texts(detail("5007", 60)).contains("额外付款"));
        order("5007").put("payee_type", 2);
        Activity fees = open(detail("5007", 60), R.id.itemExtraFree, BExtraFreeActivity.class);
        assertTrue(AppRun.texts(fees).containsAll(Arrays.asList("装卸费", "+150.00元", "等候费", "+80.00元")));
    }

    @Test
    public void evaluationIsSentOnceAndThenShownReadOnly() {
        login();
        Activity detail = detail("5007", 60);
        AppRun.click(detail, "去评价");
        Activity evaluate = AppRun.next();
        AppRun.run(500);
        assertTrue(evaluate instanceof BEvaluateActivity);
        ((ViewGroup) evaluate.findViewById(R.id.ratingOwner)).getChildAt(3).performClick();
        ((ViewGroup) evaluate.findViewById(R.id.ratingDriver)).getChildAt(4).performClick();
        AppRun.click(evaluate, "结算及时");
        ((EditText) evaluate.findViewById(R.id.evaluateOwner)).setText("结算很快");
        AppRun.click(evaluate, "提交评价");
        AppRun.run(800);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(evaluate.isFinishing());

        AppRun.click(detail, "去评价");
        Activity again = AppRun.next();
        AppRun.run(500);
        List<String> shown = AppRun.texts(again);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("王经理", "结算及时", "结算很快", "陈仓管")));
        // The read-only view shows the sent tag and text, but no submit button and none of the
        // tags that were not chosen.
        assertFalse(shown.toString(), shown.contains("提交评价") || shown.contains("代理人") || shown.contains("货物规范"));

        // a tag chosen and then deselected again is not sent
        order("5004").put("status", 60);
        detail = detail("5004", 60);
        AppRun.click(detail, "去评价");
        evaluate = AppRun.next();
        AppRun.run(500);
        ((ViewGroup) evaluate.findViewById(R.id.ratingOwner)).getChildAt(3).performClick();
        AppRun.click(evaluate, "装货快");
        AppRun.click(evaluate, "装货快");
        AppRun.click(evaluate, "提交评价");
        AppRun.run(800);
        AppRun.click(detail, "去评价");
        again = AppRun.next();
        AppRun.run(500);
        shown = AppRun.texts(again);
        assertFalse(shown.toString(), shown.contains("提交评价") || shown.contains("装货快"));
    }

    /** The detail screen as the order lists open it. */
    static Activity detail(String orderId, int state) {
        // STATE must match the order's stored status, which is why tests that change a status pass
        // the new value here too. ORDERCLASSIFY 3 and ORDERTYPE 0 are the values the lists use,
        // and 800 ms lets the order load.
        Activity detail = AppRun.launch(BOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), BOrderDetailActivity.class)
                .putExtra("ORDERCLASSIFY", 3).putExtra("ORDERTYPE", 0).putExtra("STATE", state).putExtra("order_id", orderId));
        AppRun.run(800);
        return detail;
    }

    /** Taps the view id on the detail and returns the screen it opened. */
    static Activity open(Activity detail, int id, Class<? extends Activity> type) {
        // getClass is compared for equality, so a subclass of type fails as well.
        detail.findViewById(id).performClick();
        Activity next = AppRun.next();
        AppRun.run(500);
        assertEquals(type, next.getClass());
        return next;
    }

    JSONObject order(String orderId) {
        // Keys on order_id. When no order matches, get throws NoSuchElementException rather than
        // returning null as GoodsTest.order does.
        return (JSONObject) backend.account(PHONE).getJSONArray("orders").stream()
                .filter(o -> orderId.equals(((JSONObject) o).getString("order_id"))).findFirst().get();
    }

    /** Pays the information fee through the password screen (result 666) and confirms it. */
    static void pay(Activity detail, String password) {
        AppRun.click(detail, "支付信息费50.0元");
        AppRun.run(500);
        Activity screen = AppRun.next();
        assertTrue(screen instanceof GInputWalletPwdActivity);
        ((EditText) screen.findViewById(R.id.et_pay_pwd)).setText(password);
        AppRun.click(screen, "确定");
        // The password screen's own start intent serves as the request, and its result code and
        // intent are handed to the detail with receiveResult. The confirm dialog that follows is
        // then accepted.
        shadowOf(detail).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        dialog("确定");
        AppRun.run(800);
    }

    static void dialog(String text) {
        // Clicks in the latest dialog without waiting, unlike GoodsTest.dialogWith, so the dialog
        // must already be showing.
        AppRun.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        AppRun.run(500);
    }

    static View popup() {
        // The content view of the application's latest popup window, where menu entries are
        // clicked.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The user picks one photo in the system picker the screen opened, and is back on the screen. */
    static void pick(Activity activity) {
        AppRun.run(300);
        // 300 ms lets the screen fire its picker request, which is taken from the activity's
        // started-for-result queue.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // An 8x8 PNG is registered behind the photo Uri, so the screen can open a real image from
        // it.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing before the result and resuming after it keeps the order of calls an activity
        // gets when coming back from the picker. 1500 ms covers the upload and the redraw.
        instrumentation.callActivityOnPause(activity);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(photo));
        instrumentation.callActivityOnResume(activity);
        AppRun.run(1500);
    }

    /** The order numbers of the rows shown under root. */
    static List<String> rows(View root) {
        ViewGroup list = (ViewGroup) root.findViewById(R.id.rv_recyclerview);
        List<String> out = new ArrayList<>();
        // Rows count only if they hold an order number view and are shown. Only the children the
        // list has laid out are visited.
        for (int i = 0; i < list.getChildCount(); i++) {
            View sn = list.getChildAt(i).findViewById(R.id.tv_order_sn);
            if (sn != null && list.getChildAt(i).isShown()) {
                out.add(((TextView) sn).getText().toString());
            }
        }
        return out;
    }

    /** The row of a goods list whose title reads title. */
    static View row(Activity activity, String title) {
        // The receipt screen lists goods in a RecyclerView and the other screens in the expandable
        // list. A title must match exactly.
        ViewGroup list = (ViewGroup) activity.findViewById(activity instanceof BSpellReceiptActivity ? R.id.rv_recyclerview : R.id.expandablelistview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tvTitle);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        // The row's title is in the message, so a collapsed group or a wrong title fails clearly.
        throw new AssertionError("no row " + title);
    }
}
