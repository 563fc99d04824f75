/*
 * Shows an unload request for one goods item of an order. The screen has a header with the current
 * item, rows for addresses, project and goods, a sliding drawer holding a list of items, and a
 * confirm button. initTitile and initListView fill the screen. Picking a list row copies that
 * item's id and tip flag into fields and refreshes the rows. Taps on the header and the confirm
 * button pass goodsId to the view model, and toggleDrawer keeps the drawer, the arrow icon and a
 * shade layer in step.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.bean.OrderDetailBean;
import com.jalvidor.common.view.widget.ItemView;
import com.jalvidor.common.view.widget.MultiDirectionSlidingDrawer;
import com.jalvidor.common.view.widget.NoScrollListView;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.BAffirmGoodsVM;

import java.util.List;

/**
 * 确认卸货
 */
public class BAffirmGoodsActivity extends BaseActivity<BAffirmGoodsActivity,BAffirmGoodsVM> implements IView{

    /**
     * Shade layer shown while the drawer is open; toggleDrawer fades it in and hides it after it
     * fades out.
     */
    @Bind(R.id.ll_shade)
    LinearLayout llShade;
    @Bind(R.id.tv_current)
    TextView tvCurrent;
    @Bind(R.id.ivMore)
    ImageView ivMore;
    @Bind(R.id.rl_current)
    RelativeLayout rlCurrent;
    @Bind(R.id.itemGoodLv)
    NoScrollListView itemGoodLv;
    @Bind(R.id.handle)
    ImageView handle;
    private Animation popupInBottomAnim;
    private Animation popupOutBottomAnim;
    private Animation popupTimeInAnim;
    private Animation popupTimeOutAnim;
    private int selectedPosition = 0;
    @Bind(R.id.itemToAddress)
    ItemView itemToAddress;
    @Bind(R.id.itemTakeAddress)
    ItemView itemTakeAddress;
    @Bind(R.id.itemProjectName)
    ItemView itemProjectName;
    @Bind(R.id.itemGoodInfo)
    ItemView itemGoodInfo;
    @Bind(R.id.drawer)
    MultiDirectionSlidingDrawer drawer;
    /**
     * Set by initTitile; when true, header taps are ignored and the expand arrow is hidden.
     */
    private boolean readOnly;
    /**
     * Id of the item shown in the header, taken from initTitile or the last picked row and passed
     * to the view model on both taps.
     */
    private String goodsId;
    @Bind(R.id.affirmUnloadBtn)
    Button affirmUnloadBtn;
    /**
     * Only 0 enables the confirm button; any other value disables it.
     */
    private int unloadingTip;
    private final int requestCodeFirst =1123;
    private final int requestCodeSecond = 1124;


    @Override
    protected int tellMeLayout() {
        return R.layout.activity_baffirmgoods;
    }

    @Override
    public Class<BAffirmGoodsVM> getViewModelClass() {
        return BAffirmGoodsVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(getResources().getString(R.string.unload_apply));
        loadAnimations();
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    /**
     * names and beans must line up by position with the adapter's rows: tapping row 2 shows
     * names.get(2) in the header and takes the id, tip flag and row values from beans.get(2).
     */
    public void initListView(ArrayAdapter<String> adapter, final List<String> names, final List<OrderDetailBean.SubGoodsBean> beans) {
        itemGoodLv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        itemGoodLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                selectedPosition = position;
                tvCurrent.setText(names.get(position));
                goodsId = beans.get(position).getGoods_id();
                unloadingTip = beans.get(position).getUnloading_tip();
                setItemValues(beans.get(position));
                //-- 0不必提示，1提示
                if (unloadingTip == 0){
                    setAffirmBtnClick(true);
                }else {
                    setAffirmBtnClick(false);
                }
                // Picking a row closes the drawer if it is open.
                toggleDrawer();
            }
        });
    }

    /**
     * Must run before toggleDrawer uses the animations.
     */
    private void loadAnimations() {
        popupInBottomAnim = AnimationUtils.loadAnimation(this, R.anim.popup_in_bottom);
        popupOutBottomAnim = AnimationUtils.loadAnimation(this, R.anim.popup_out_bottom);
        popupTimeInAnim = AnimationUtils.loadAnimation(this, R.anim.popup_time_in);
        popupTimeOutAnim = AnimationUtils.loadAnimation(this, R.anim.popup_time_out);
    }

    /**
     * Shows the item as "project goods" in the header and fills the rows, but leaves the confirm
     * button's enabled state as it is.
     */
    public void initTitile(OrderDetailBean.SubGoodsBean subGoodsBean, boolean readOnly) {
        this.readOnly = readOnly;
        goodsId = subGoodsBean.getGoods_id();
        tvCurrent.setText(subGoodsBean.getProject_name() + " " + subGoodsBean.getGoods_name());
        setItemValues(subGoodsBean);
        if (readOnly) {
            ivMore.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_current, R.id.affirmUnloadBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_current:
                if (!readOnly) {
                    // goodsId is handed to the view model before the drawer is toggled.
                    getViewModel().initItemGood(goodsId);
                    toggleDrawer();
                }
                break;
            case R.id.affirmUnloadBtn:
                getViewModel().showAffrimCarDialog(goodsId);
                    break;
        }
    }

    /**
     * Opens the drawer when it is closed and closes it when it is open. The shade becomes visible
     * at the start of the fade-in but is hidden only at the end of the fade-out, so it covers the
     * screen for the whole animation in both directions. Each call replaces the listener on the
     * shared animation object.
     */
    private void toggleDrawer() {
        if (drawer.isOpened()) {
            drawer.animateClose();
            ivMore.setImageResource(R.mipmap.icon_addrim_up);
            popupTimeOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llShade.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            llShade.startAnimation(popupTimeOutAnim);
        } else {
            ivMore.setImageResource(R.mipmap.icon_affrim_down);
            popupTimeInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    llShade.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            llShade.startAnimation(popupTimeInAnim);
            drawer.animateOpen();
        }
    }

    public void setAffirmBtnClick(boolean enable){
        affirmUnloadBtn.setEnabled(enable);
    }

    /**
     * Province and city are joined with no space between them; for goods "Steel" with weight 5,
     * volume 12 and 30 items, the last row reads "Steel 5吨 12方 30件".
     */
    public void setItemValues(OrderDetailBean.SubGoodsBean subGoodsBean) {
        itemTakeAddress.setRightText(subGoodsBean.getFrom_province() + subGoodsBean.getFrom_city());
        itemToAddress.setRightText(subGoodsBean.getTo_province() + subGoodsBean.getTo_city());
        itemProjectName.setRightText(subGoodsBean.getProject_name());
        itemGoodInfo.setRightText(subGoodsBean.getGoods_name() + " " + subGoodsBean.getWeight() + "吨"
                + " " + subGoodsBean.getVolume() + "方" + " " + subGoodsBean.getItems() + "件");
    }
}
