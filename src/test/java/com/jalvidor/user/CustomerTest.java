/*
 * Robolectric tests for the customer screens under the Mine tab. Each test logs in and opens the
 * customer list with GoodsTest.open, then moves between screens with GoodsTest.tap and checks what
 * AppRun.texts reports. The list has a contract tab, a non-contract tab and a search box, and its
 * detail screen leads to evaluations, trades or routes. Whether a customer is followed is read
 * back from the customers array of the backend account for PHONE after each confirm.
 */
package com.jalvidor.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalvidor.user.view.activity.BCustomerTransactionActivity;
import com.jalvidor.user.view.activity.CustomerRouteActivity;
import com.jalvidor.user.view.activity.GConsumerDetailActivity;
import com.jalvidor.user.view.activity.GCustomerEvaluateActivity;
import com.jalvidor.user.view.activity.GMyConsumerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerTest extends AppCase {

    /** My customers, as the Mine tab opens them. */
    Activity customers() {
        // The login runs before the launch, so the screen's first load happens under the test
        // account.
        login();
        return GoodsTest.open(GMyConsumerActivity.class);
    }

    /**
     * Depth-first search for the first EditText that is on show. A hidden subtree fails isShown
     * and is skipped whole, so an edit on a hidden tab is never returned. The result is null when
     * nothing matches.
     */
    static EditText shownEdit(View v) {
        if (!v.isShown()) return null;
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = shownEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /**
     * True when any entry of the account's customers array has this uid. Entries without a uid
     * never match, because the comparison runs uid.equals on whatever getString returns.
     */
    boolean follows(String uid) {
        for (Object c : backend.account(PHONE).getJSONArray("customers")) {
            if (uid.equals(((JSONObject) c).getString("uid"))) return true;
        }
        return false;
    }

    @Test
    public void contractTabsAndSearch() {
        Activity list = customers();
        // The contract tab opens first: 王经理 is listed there, and 赵强 is listed only under 非合同货主.
        assertTrue(AppRun.texts(list).contains("王经理"));
        assertFalse(AppRun.texts(list).contains("赵强"));
        AppRun.click(list, "非合同货主");
        AppRun.run(500);
        assertTrue(AppRun.texts(list).contains("赵强"));
        assertFalse(AppRun.texts(list).contains("王经理"));
        // The search box is found by visibility, so it must be the first shown EditText in the
        // window, or setText throws on null.
        EditText search = shownEdit(list.getWindow().getDecorView());
        search.setText("速通");
        // 1500 ms lets the typed keyword reach the list before it is read. 速通 keeps 赵强 in the list
        // and 顺达 drops him.
        AppRun.run(1500);
        assertTrue(AppRun.texts(list).contains("赵强"));
        search.setText("顺达");
        AppRun.run(1500);
        assertFalse(AppRun.texts(list).contains("赵强"));
    }

    @Test
    public void shipperDetailWithEvaluationsAndTrades() {
        Activity detail = GoodsTest.tap(customers(), "王经理");
        assertTrue(detail instanceof GConsumerDetailActivity);
        List<String> shown = AppRun.texts(detail);
        assertTrue(shown.toString(), shown.containsAll(asList("顺达物流", "广东省深圳市南山区科技园路1号", "结算快，货物规整", "历史交易（2）")));
        assertTrue(shown.toString().contains("家电 深圳市→广州市 ¥3200.00"));
        // A shipper's detail keeps the route block hidden, while an agent's detail opens its
        // routes through 查看全部.
        assertFalse(detail.findViewById(R.id.rlRoute).isShown());
        Activity evaluations = GoodsTest.tap(detail, "查看全部评价");
        assertTrue(evaluations instanceof GCustomerEvaluateActivity);
        assertTrue(AppRun.texts(evaluations).containsAll(asList("李师傅", "结算快，货物规整", "装货快")));
        Activity trades = GoodsTest.tap(detail, "查看全部交易");
        assertTrue(trades instanceof BCustomerTransactionActivity);
        assertTrue(AppRun.texts(trades).containsAll(asList("订单号：DD20251003", "订单号：DD20251007", "3200.0元")));
    }

    @Test
    public void agentDetailWithItsRoutes() {
        Activity list = customers();
        AppRun.click(list, "非合同货主");
        AppRun.run(500);
        Activity detail = GoodsTest.tap(list, "赵强");
        assertTrue(AppRun.texts(detail).containsAll(asList("湘粤建材", "广东省广州市", "湖南省长沙市", "(1)", "安排合理")));
        Activity routes = GoodsTest.tap(detail, "查看全部");
        assertTrue(routes instanceof CustomerRouteActivity);
        assertTrue(AppRun.texts(routes).containsAll(asList("湘粤建材", "1次")));
    }

    @Test
    public void unfollowFollowAndCall() {
        Activity detail = GoodsTest.tap(customers(), "王经理");
        AppRun.click(detail, "关注");
        // 王经理 starts out followed, so the first tap on 关注 asks to unfollow. The second tap asks to
        // add him back, and the dialog text shows which way the button acts.
        GoodsTest.dialogWith("确定取消关注发货人王经理?");
        GoodsTest.confirm();
        assertFalse(follows("101"));
        AppRun.click(detail, "关注");
        GoodsTest.dialogWith("确定添加发货人王经理为客户?");
        GoodsTest.confirm();
        assertTrue(follows("101"));
        AppRun.click(detail, "联系客户");
        GoodsTest.confirm();
        // The dial intent is read from the application's started-activity queue, not from the
        // detail activity.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13700001111", dial.getDataString());
    }
}
