/*
 * Exercises the wallet screens reached from the balance on the 我的 tab and checks the account JSON
 * that backend holds after each step. It covers setting, changing and resetting the wallet
 * password, recharge, withdrawal, transfers, the oil card, the deposit, bank cards and the
 * transaction list. It is also the shared toolkit for ProfileTest, which statically imports OTHER
 * and the helpers open, tap, type, toast, dialogClick and giveBack. Steps that ask for the wallet
 * password go through payWith(), which fills the password screen and passes its result back to the
 * caller.
 */
package com.jalvidor.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalvidor.common.view.widget.popupwindow.WheelView;
import com.jalvidor.user.view.activity.GGuaranteeMoneyActivity;
import com.jalvidor.user.view.activity.GInputWalletPwdActivity;
import com.jalvidor.user.view.activity.GMyBankCardActivity;
import com.jalvidor.user.view.activity.GOilRechargeActivity;
import com.jalvidor.user.view.activity.GRechargeActivity;
import com.jalvidor.user.view.activity.GSetWalletPwdActivity;
import com.jalvidor.user.view.activity.GTranscationDetailActivity;
import com.jalvidor.user.view.activity.GWalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet's jobs, from the balance on the Mine tab; 13900139000 is a driver with no wallet password yet. */
public class WalletTest extends AppCase {
    /**
     * The second account, shared with ProfileTest. Its balance is 100 before the transfer test,
     * which makes it 137.5 afterwards.
     */
    static final String OTHER = "13900139000";
    /**
     * Set by wallet(), so a test can return to the main screen later, as the withdrawal test does
     * to reopen the wallet.
     */
    Activity main;

    /**
     * The main screen is kept in main, and the returned screen is the one the balance tap started.
     */
    Activity wallet(String phone) {
        main = login(phone);
        AppRun.click(main, "我的");
        tap(main, R.id.tv_money);
        Activity wallet = AppRun.next();
        AppRun.run(300);
        return wallet;
    }

    /** The screen that the entry labelled text opens. */
    static Activity open(Activity from, String text) {
        // Clicks by visible text, and the next started activity is taken as the result. If the
        // click opens nothing new, the screen returned is not the one the caller meant.
        AppRun.click(from, text);
        Activity next = AppRun.next();
        AppRun.run(300);
        return next;
    }

    static void tap(Activity a, int id) {
        // Clicks the view directly by id, for controls that have no text to click.
        a.findViewById(id).performClick();
        AppRun.run(300);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * String.valueOf turns "no toast yet" into the text null, so an assertion against it fails
     * with a readable message.
     */
    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The tabs (全部, 收入, 支出) of the 交易明细 screen. */
    static FragmentPagerAdapter tabs(Activity list) {
        // The adapter's getItem(0), (1) and (2) give the 全部, 收入 and 支出 pages, whose views the
        // tests read.
        return (FragmentPagerAdapter) ((ViewPager) list.findViewById(R.id.vp_transaction)).getAdapter();
    }

    static void dialogClick(String text) {
        // Works only on the most recent dialog, so it must follow the click that opened that
        // dialog.
        AppRun.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        AppRun.run(300);
    }

    /** Hands what callee finished with back to the caller that started it for a result. */
    static void giveBack(Activity caller, Activity callee) {
        // Passes the callee's own start intent as the request, so the result is matched to the
        // request the caller made. The callee's result code and data are delivered as they are.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppRun.run(300);
    }

    /** Enters the wallet password on the screen the caller opened for it. */
    static void payWith(Activity caller, String pwd) {
        Activity input = AppRun.next();
        // Fails at once if the step did not ask for a password.
        assertTrue(input instanceof GInputWalletPwdActivity);
        type(input, R.id.et_pay_pwd, pwd);
        AppRun.click(input, "确定");
        giveBack(caller, input);
    }

    static String md5(String s) throws Exception {
        // Signum 1 keeps the digest non-negative, and %032x pads with leading zeros. A digest that
        // begins with byte 0x0f would otherwise print as 31 hex digits and never match the stored
        // hash.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    /**
     * Reads the account fresh from backend on each call, so every assertion sees the state after
     * the latest step.
     */
    JSONObject me(String phone) {
        return backend.account(phone);
    }

    @Test
    public void firstWalletPasswordMustBeTypedTwiceAlike() throws Exception {
        Activity set = open(wallet(OTHER), "未设置");
        assertTrue(set instanceof GSetWalletPwdActivity);
        type(set, R.id.et_wallet_pwd, "654321");
        // The second entry differs in its last digit, so the app must refuse the change and store
        // no wallet_pwd key at all.
        type(set, R.id.et_wallet_pwd_again, "654320");
        AppRun.click(set, "确定");
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(me(OTHER).containsKey("wallet_pwd"));
        type(set, R.id.et_wallet_pwd_again, "654321");
        AppRun.click(set, "确定");
        assertEquals("初始钱包密码设置成功", toast());
        assertTrue(set.isFinishing());
        // The password is stored as its MD5 hex, and the screen is closing after success.
        assertEquals(md5("654321"), me(OTHER).getString("wallet_pwd"));
    }

    @Test
    public void walletPasswordChangeNeedsTheOldOne() throws Exception {
        Activity modify = open(wallet(PHONE), "修改");
        type(modify, R.id.et_old_wallet_pwd, "111111");
        type(modify, R.id.et_new_wallet_pwd, "222222");
        type(modify, R.id.et_new_wallet_pwd_again, "222222");
        AppRun.click(modify, "确定");
        assertEquals("原钱包密码错误", toast());
        // The wrong old password leaves the stored hash as it was. That hash is md5(PASSWORD), so
        // PHONE's wallet password equals PASSWORD.
        assertEquals(md5(PASSWORD), me(PHONE).getString("wallet_pwd"));
        type(modify, R.id.et_old_wallet_pwd, PASSWORD);
        AppRun.click(modify, "确定");
        assertEquals("密码修改成功", toast());
        assertEquals(md5("222222"), me(PHONE).getString("wallet_pwd"));
    }

    @Test
    public void forgottenWalletPasswordIsResetWithSmsCodeAndIdCard() throws Exception {
        Activity back = open(open(wallet(PHONE), "修改"), "忘记原密码？");
        AppRun.click(back, "获取验证码");
        // The code is read from what backend sent to PHONE after 获取验证码.
        type(back, R.id.et_get_back_code, backend.sms(PHONE));
        // This ID is only 10 digits and is refused. The 18-digit number two steps on is accepted.
        type(back, R.id.et_get_back_id_card, "4403011980");
        AppRun.click(back, "下一步");
        assertEquals("请输入正确的身份证号", toast());
        type(back, R.id.et_get_back_id_card, "440301198001011234");
        Activity set = open(back, "下一步");
        assertTrue(set instanceof GSetWalletPwdActivity);
        type(set, R.id.et_wallet_pwd, "333333");
        type(set, R.id.et_wallet_pwd_again, "333333");
        AppRun.click(set, "确定");
        assertEquals("重设钱包密码成功", toast());
        assertEquals(md5("333333"), me(PHONE).getString("wallet_pwd"));
        // After a reset, the next screen is the wallet itself.
        assertTrue(AppRun.next() instanceof GWalletActivity);
    }

    @Test
    public void rechargeIsRefusedWithAWrongPasswordAndStaysUnpaid() {
        Activity recharge = open(wallet(PHONE), "充值");
        assertTrue(recharge instanceof GRechargeActivity);
        type(recharge, R.id.et_recharge_money, "100");
        type(recharge, R.id.et_recharge_pwd, "111111");
        AppRun.click(recharge, "立即充值");
        assertEquals("钱包密码错误", toast());
        type(recharge, R.id.et_recharge_pwd, PASSWORD);
        AppRun.click(recharge, "立即充值");
        // With the right password, the default channel opens but does not complete the payment, so
        // the app reports the order as unpaid.
        assertEquals("支付宝未完成，订单未支付", toast());
        AppRun.click(recharge, "支付宝");
        View choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView.Column) ((ViewGroup) choice.findViewById(R.id.wheelViewPopup)).getChildAt(0)).setSelected(2);
        AppRun.click(choice, "确定");
        assertTrue(AppRun.texts(recharge).contains("招商银行 (5678)"));
        AppRun.click(recharge, "立即充值");
        assertEquals("银联支付未完成，订单未支付", toast());
        assertFalse(recharge.isFinishing());
        // Neither refused payment changes the account: the balance stays 5000 and the statements
        // list holds 4 entries.
        assertEquals(5000, me(PHONE).getDoubleValue("balance"), 0);
        assertEquals(4, me(PHONE).getJSONArray("statements").size());
    }

    @Test
    public void withdrawalToTheChosenCardIsFrozen() {
        Activity withdraw = open(wallet(PHONE), "提现");
        assertTrue(AppRun.texts(withdraw).contains("5000.00"));
        tap(withdraw, R.id.rlWithdrawToCard);
        Activity choose = AppRun.next();
        AppRun.run(300);
        AppRun.click(choose, "招商银行");
        giveBack(withdraw, choose);
        assertTrue(AppRun.texts(withdraw).contains("招商银行 (5678)"));
        // 5000.01 is one cent above the 5000 balance and is refused on the screen, before any
        // password is asked for.
        type(withdraw, R.id.etWithdrawNum, "5000.01");
        AppRun.click(withdraw, "立即提现");
        assertEquals("余额不足", toast());
        type(withdraw, R.id.etWithdrawNum, "1000");
        AppRun.click(withdraw, "立即提现");
        // A wrong password at the password screen refuses the withdrawal. The second 立即提现 then
        // opens that screen again.
        payWith(withdraw, "111111");
        assertEquals("钱包密码错误", toast());
        AppRun.click(withdraw, "立即提现");
        payWith(withdraw, PASSWORD);
        assertEquals("申请提现成功", toast());
        assertEquals(4000, me(PHONE).getDoubleValue("balance"), 0);
        // The 1000 leaves the balance and moves into frozen_balance: 5000 becomes 4000 available
        // plus 1000 frozen.
        assertEquals(1000, me(PHONE).getDoubleValue("frozen_balance"), 0);

        tap(main, R.id.tv_money);
        Activity freeze = open(AppRun.next(), "查看冻结资金");
        // The frozen-funds screen shows the account balance as 5,000.00, which is available plus
        // frozen (4000 + 1000).
        assertTrue(AppRun.texts(freeze).containsAll(Arrays.asList("冻结金额(元)", "1,000.00", "账户余额(元)", "5,000.00", "可用余额(元)", "4,000.00")));
    }

    @Test
    public void transferReachesTheOtherAccount() {
        Activity wallet = wallet(PHONE), transfer = open(wallet, "转账");
        type(transfer, R.id.et_transfer_phone, OTHER);
        // A lone decimal point is refused as an amount before any password is asked for.
        type(transfer, R.id.et_transfer_money, ".");
        tap(transfer, R.id.tv_transfer);
        assertEquals("转账金额不正确", toast());
        type(transfer, R.id.et_transfer_money, "37.5");
        tap(transfer, R.id.tv_transfer);
        payWith(transfer, PASSWORD);
        assertEquals("转账成功", toast());
        assertEquals(4962.5, me(PHONE).getDoubleValue("balance"), 0);
        // 37.5 moves across: PHONE goes from 5000 to 4962.5, and OTHER from 100 to 137.5.
        assertEquals(137.5, me(OTHER).getDoubleValue("balance"), 0);
        // The receiver's newest statement, at index 0, names the sender.
        assertEquals("收到13800138000的转账", me(OTHER).getJSONArray("statements").getJSONObject(0).getString("desc"));
        Activity list = open(wallet, "交易明细");
        List<String> lines = AppRun.texts(tabs(list).getItem(0).getView());
        // In the 全部 tab, exactly one line mentions OTHER: the outgoing transfer.
        assertEquals(lines.toString(), 1, lines.stream().filter(t -> t.contains(OTHER)).count());
        assertTrue(lines.contains("转账给13900139000"));
    }

    @Test
    public void transferBeyondTheBalanceOpensRecharge() {
        Activity transfer = open(wallet(PHONE), "转账");
        type(transfer, R.id.et_transfer_phone, OTHER);
        type(transfer, R.id.et_transfer_money, "6000");
        tap(transfer, R.id.tv_transfer);
        // An amount above the balance opens recharge instead of the password step, and the balance
        // stays 5000.
        assertTrue(AppRun.next() instanceof GRechargeActivity);
        assertEquals(5000, me(PHONE).getDoubleValue("balance"), 0);
    }

    /** Nothing in the app opens the oil card and deposit screens: they are started as they stand. */
    Activity start(Class<? extends Activity> type) {
        login();
        // An explicit intent opens the screen directly; login() comes first so the screen loads a
        // signed-in account.
        Activity a = AppRun.launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
        AppRun.run(300);
        return a;
    }

    @Test
    public void oilCardRechargeSpendsTheOilBalance() {
        Activity oil = start(GOilRechargeActivity.class);
        assertTrue(AppRun.texts(oil).contains("油卡余额：800.0元"));
        type(oil, R.id.et_oil_card, "1000113300001234");
        type(oil, R.id.etWithdrawNum, "100");
        AppRun.click(oil, "立即充值");
        payWith(oil, PASSWORD);
        assertEquals("充值成功", toast());
        // The 100 comes out of the oil balance, 800 to 700. This amount field reuses the id
        // etWithdrawNum.
        assertEquals(700, me(PHONE).getDoubleValue("oil"), 0);
    }

    @Test
    public void depositIsPaidBackIntoTheBalance() {
        Activity deposit = start(GGuaranteeMoneyActivity.class);
        assertTrue(AppRun.texts(deposit).contains("¥1000"));
        AppRun.click(deposit, "退还保证金");
        dialogClick("确定");
        assertEquals("退还保证金成功", toast());
        // The 1000 deposit is added to the 5000 balance, which gives 6000, and the deposit drops
        // to 0.
        assertEquals(6000, me(PHONE).getDoubleValue("balance"), 0);
        assertEquals(0, me(PHONE).getDoubleValue("deposit"), 0);
    }

    @Test
    public void bankCardIsBoundWithTheCodeSentToItsPhone() {
        Activity cards = open(wallet(PHONE), "银行卡");
        assertTrue(AppRun.texts(cards).contains("**** **** **** 5678"));
        Activity step1 = open(cards, "添加");
        assertTrue(AppRun.texts(step1).contains("张师傅"));
        type(step1, R.id.et_bank_card_num, "6222020200112233");
        Activity step2 = open(step1, "下一步");
        type(step2, R.id.et_bank_name, "工商银行");
        type(step2, R.id.et_bank_phone, "13812345678");
        AppRun.click(step2, "获取验证码");
        String code = backend.sms("13812345678");
        // Prefixing the code with x makes it wrong for sure, so the first bind is refused with
        // 验证码错误.
        type(step2, R.id.et_bank_code, "x" + code);
        AppRun.click(step2, "确认绑定");
        assertEquals("验证码错误", toast());
        type(step2, R.id.et_bank_code, code);
        AppRun.click(step2, "确认绑定");
        assertEquals("银行卡绑定成功", toast());
        Activity list = AppRun.next();
        AppRun.run(300);
        assertTrue(list instanceof GMyBankCardActivity);
        // After binding, the card list opens and shows the new card masked to its last four
        // digits, 2233 of 6222020200112233.
        assertTrue(AppRun.texts(list).containsAll(Arrays.asList("工商银行", "**** **** **** 2233")));
    }

    @Test
    public void bankCardIsUnboundWithTheWalletPassword() {
        Activity detail = open(open(wallet(PHONE), "银行卡"), "招商银行");
        type(detail, R.id.et_unbind_pwd, "111111");
        AppRun.click(detail, "解除绑定");
        dialogClick("确定");
        assertEquals("钱包密码错误", toast());
        // The wrong password leaves the one card bound.
        assertEquals(1, me(PHONE).getJSONArray("cards").size());
        type(detail, R.id.et_unbind_pwd, PASSWORD);
        AppRun.click(detail, "解除绑定");
        dialogClick("确定");
        assertEquals("解绑成功", toast());
        assertTrue(detail.isFinishing());
        assertEquals(0, me(PHONE).getJSONArray("cards").size());
    }

    @Test
    public void transactionsAreListedByTabAndDetailed() {
        Activity list = open(wallet(PHONE), "交易明细");
        AppRun.run(300);
        FragmentPagerAdapter tabs = tabs(list);
        AppRun.click(list, "收入");
        List<String> income = AppRun.texts(tabs.getItem(1).getView());
        assertTrue(income.toString(), income.containsAll(Arrays.asList("运费 DD20251007", "充值")));
        // A withdrawal is an expense and must not show under 收入.
        assertFalse(income.contains("提现到招商银行"));
        AppRun.click(list, "支出");
        assertTrue(AppRun.texts(tabs.getItem(2).getView()).containsAll(Arrays.asList("2025年05月", "-1050.00", "提现到招商银行")));
        // The line is clicked in the 全部 page's view, not the current tab's.
        AppRun.click(tabs.getItem(0).getView(), "运费 DD20251007");
        Activity detail = AppRun.next();
        AppRun.run(300);
        assertTrue(detail instanceof GTranscationDetailActivity);
        // The detail screen shows the amount, the description and the transaction's T1004
        // reference.
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("2600.00", "运费 DD20251007", "T1004")));
    }
}
