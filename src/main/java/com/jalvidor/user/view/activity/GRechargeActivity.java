/*
 * Recharge screen built on BaseRechargeActivity with GRechargeVM that builds the pay-method
 * picker. initPopupWindow fills a one-column WheelView with Alipay, WeChat, one entry per bank
 * card and a final add-card entry, resets the choice to Alipay, and makes rlPayType open the popup
 * at the bottom. Confirm either asks the view model to start adding a card or passes the chosen
 * label and the card list to setTextPayType. An ABEvent whose what equals 14 makes the view
 * model's mybank run.
 */
package com.jalvidor.user.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.angrybirds2017.baselib.event.ABEvent;
import com.jalvidor.common.bean.GMyBankCardEntity;
import com.jalvidor.common.view.activity.BaseRechargeActivity;
import com.jalvidor.common.view.widget.popupwindow.Wheel;
import com.jalvidor.common.view.widget.popupwindow.WheelView;
import com.jalvidor.common.viewmodel.BaseRechargeVM;
import com.jalvidor.user.R;
import com.jalvidor.user.viewmodel.GRechargeVM;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GRechargeActivity extends BaseRechargeActivity<GRechargeVM>{
    @Override
    public Class<GRechargeVM> getViewModelClass() {
        return GRechargeVM.class;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("充值");
    }
    @Override
    public void initPopupWindow(final List<GMyBankCardEntity> bankCards) {
        final View popupView = getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
        final WheelView wheelView = (WheelView) popupView.findViewById(R.id.wheelViewPopup);
        TextView btnCancel = (TextView) popupView.findViewById(R.id.btnCancel);
        TextView btnConfirm = (TextView) popupView.findViewById(R.id.btnConfirm);
        // With cards, the array holds the card count plus 3 entries: the two wallets at 0 and 1,
        // the cards from 2 on, and add-card last. For example, 2 cards give 5 items, with the
        // cards at 2 and 3 and add-card at 4.
        String[] items=null;
        if(bankCards!=null&&bankCards.size()>0) {
             items = new String[bankCards.size() + 3];
             items[0] = "支付宝";
             items[1] = "微信";
             items[bankCards.size() + 2] = "添加银行卡";

            for (int i = 0; i < bankCards.size(); i++) {
                // The label is the bank name plus the last four characters of the card number.
                items[i + 2] = bankCards.get(i).getBank_name() + " (" + bankCards.get(i).getCardnumber().substring(bankCards.get(i).getCardnumber().length() - 4, bankCards.get(i).getCardnumber().length()) + ")";
            }

        }else {
            // With a null or empty card list, only the two wallets and the add-card entry are
            // offered.
            items = new String[]{"支付宝", "微信","添加银行卡"};
        }
        wheelView.setWheels(new Wheel[]{new Wheel(items)});
        // Each rebuild of the wheel resets the selection to the first mode, Alipay.
        strPayMode = "支付宝";
        payMode =  BaseRechargeVM.PAY_ALIPAY;

        // The popup is focusable, full width and as tall as its content; with a non-null
        // background and outside touch enabled, a touch outside the popup closes it.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // Each call sets the listener again, so rlPayType always opens the popup from the latest
        // build.
        rlPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelView.getResult();

                strPayMode = wheelView.getResult()[0];
                // The add-card entry is recognised by its label, not by its position; choosing it
                // leaves strPayMode set to that label and does not call setTextPayType.
                if(strPayMode.equals("添加银行卡")){
                    getViewModel().request();
                }else {
                    // bankCards is the list this popup was built from, so the chosen label matches
                    // one of those cards.
                    setTextPayType(strPayMode, bankCards);
                }
                mPopupWindow.dismiss();
            }
        });

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onABEventMain(ABEvent event) {
        // The handler is delivered on the main thread; only events whose what equals 14 have an
        // effect, and all others are ignored.
        if(event.whatEquals(14)){
            getViewModel().mybank();
        }
    }
}
