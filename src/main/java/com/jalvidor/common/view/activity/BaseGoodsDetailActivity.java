/*
 * Displays one goods' details. initView finds the views and, if sourceBean is already set, shows
 * its route at once. refreshData then fills every field from a loaded ProjectDetailBean and adds
 * one row per loading place, followed by one per unloading place. setListener wires the map and
 * support-line clicks. Subclasses supply the quote state, the approval step and what the map and
 * login hooks open.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfig;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfigBuilder;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.ProjectDetailBean;
import com.jalvidor.common.bean.SourceBean;
import com.jalvidor.common.utils.DateUtils;
import com.jalvidor.common.utils.JalvidorCallUtil;
import com.jalvidor.common.viewmodel.BaseGoodsDetailVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * The details of one goods: route, loading and unloading places, goods, truck, remark and price,
 * with the quote or bid bar at the bottom. The quote button's action is the subclass's.
 */
public abstract class BaseGoodsDetailActivity<VM extends BaseGoodsDetailVM<BaseGoodsDetailActivity>> extends BaseActivity<BaseGoodsDetailActivity, VM> {
    /** -1 before the quote state is known, 0 not quoted, 1 quoted. */
    public int isQuotedPrice = -1;
    protected String appType;
    /**
     * Read only in initView, so it must be set before initView runs for the early route to show.
     */
    protected SourceBean sourceBean;
    protected StringBuilder stringBuilder = new StringBuilder();
    protected View ll_agent_dirver, ll_buttons, ll_bottom, ll_driverport, rl_goodsBuyIt;
    protected TextView tvBjNow, tv_goodsBuyIt;
    private TextView tvRoute, tvGoods, tvCar, tvDistance, tvRemark, tvPrice;
    private LinearLayout addressList;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_goods_detail;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return findViewById(R.id.sv_goods_detail);
    }

    @Override
    protected VaryConfig tellMeVaryConfig() {
        return new VaryConfigBuilder().setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view fetches the goods again.
                getViewModel().getGoodsData();
            }
        }).createVaryConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sb_goods_detail);
        ll_agent_dirver = findViewById(R.id.ll_agent_dirver);
        ll_buttons = findViewById(R.id.ll_buttons);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_driverport = findViewById(R.id.ll_driverport);
        rl_goodsBuyIt = findViewById(R.id.rl_goodsBuyIt);
        tvBjNow = (TextView) findViewById(R.id.tvBjNow);
        tv_goodsBuyIt = (TextView) findViewById(R.id.tv_goodsBuyIt);
        tvRoute = (TextView) findViewById(R.id.tv_goods_route);
        tvGoods = (TextView) findViewById(R.id.tv_goods_info);
        tvCar = (TextView) findViewById(R.id.tv_goods_car);
        tvDistance = (TextView) findViewById(R.id.tv_goods_distance);
        tvRemark = (TextView) findViewById(R.id.tv_goods_remark);
        tvPrice = (TextView) findViewById(R.id.tv_goods_price);
        addressList = (LinearLayout) findViewById(R.id.ll_goods_address);
        // The list row's route shows until the details arrive.
        if (sourceBean != null) {
            // The early route is "from city", the sb_arrow text, then "to city".
            tvRoute.setText(sourceBean.getFrom_city() + getString(R.string.sb_arrow) + sourceBean.getTo_city());
        }
    }

    /** The map from the distance row or the map button, the service line from the agent panel. */
    protected void setListener() {
        View.OnClickListener map = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the details have loaded, map taps do nothing.
                if (getViewModel().projectDetailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ProjectDetailBean", getViewModel().projectDetailBean);
                    goToShowPreviewMap(bundle);
                }
            }
        };
        tvDistance.setOnClickListener(map);
        findViewById(R.id.tv_show_map).setOnClickListener(map);
        findViewById(R.id.tv_call_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JalvidorCallUtil.dialSupport(context);
            }
        });
    }

    /** Shows the goods; shipper_logo is unused here. */
    public void refreshData(ProjectDetailBean bean, String shipper_logo) {
        // A null bean returns before showDataView, so the screen stays as it was.
        if (bean == null) {
            return;
        }
        showDataView();
        // Only the first loading and unloading places build the route; an empty list leaves that
        // side of the arrow blank.
        ProjectDetailBean.FromInfoBean from = bean.from_info.isEmpty() ? null : bean.from_info.get(0);
        ProjectDetailBean.ToInfoBean to = bean.to_info.isEmpty() ? null : bean.to_info.get(0);
        tvRoute.setText((from == null ? "" : AreaPicker.text(from.getProvince(), from.getCity(), ""))
                + getString(R.string.sb_arrow) + (to == null ? "" : AreaPicker.text(to.getProvince(), to.getCity(), "")));
        tvGoods.setText(getString(R.string.sb_goods_amount, bean.getGoods_name(), String.valueOf(bean.getWeight()), String.valueOf(bean.getVolume())));
        // A sub_type of 2 shows the less-than-load text and any other value shows full load.
        tvCar.setText(getString(R.string.sb_car_req, AreaPicker.join(bean.getVehicle_type()), getString(bean.getSub_type() == 2 ? R.string.sb_less_load : R.string.sb_full_load)));
        tvDistance.setText(getString(R.string.sb_distance, bean.getDistance()));
        tvRemark.setText(bean.getRemark());
        // A tender_flag of 2 shows the fixed price pay_amount; any other value shows the
        // waiting-for-quotes text.
        tvPrice.setText(bean.tender_flag == 2 ? getString(R.string.sb_fixed_price, String.valueOf(bean.pay_amount)) : getString(R.string.sb_wait_quote));
        // Clearing first keeps a second refreshData from doubling the address rows.
        addressList.removeAllViews();
        for (ProjectDetailBean.FromInfoBean f : bean.from_info) {
            addAddress(addressList, true, AreaPicker.join(f.getProvince(), f.getCity(), f.getDistrict(), f.getAddr()), f.getTime_beg(), f.getTime_end());
        }
        for (ProjectDetailBean.ToInfoBean t : bean.to_info) {
            addAddress(addressList, false, AreaPicker.join(t.getProvince(), t.getCity(), t.getDistrict(), t.getAddr()), t.getTime_beg(), t.getTime_end());
        }
    }

    /** One loading (from) or unloading place with its time window (Unix seconds, 0 for none). */
    static void addAddress(ViewGroup parent, boolean from, String address, long timeBeg, long timeEnd) {
        // The row is inflated without attaching so the parent's layout params apply, then added at
        // the end.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_address, parent, false);
        TextView tag = (TextView) row.findViewById(R.id.tv_addr_tag);
        tag.setText(from ? R.string.sb_load : R.string.sb_unload);
        // Loading tags use colour C1 and unloading tags use C04.
        tag.setBackgroundResource(from ? R.color.C1 : R.color.C04);
        ((TextView) row.findViewById(R.id.tv_addr_text)).setText(address);
        TextView time = (TextView) row.findViewById(R.id.tv_addr_time);
        // A start time of 0 or less hides the time line. A start alone shows one "MM-dd HH:mm"
        // time, and a positive end adds " ~ " and the end time.
        if (timeBeg > 0) {
            time.setText(DateUtils.timedate(String.valueOf(timeBeg), "MM-dd HH:mm")
                    + (timeEnd > 0 ? " ~ " + DateUtils.timedate(String.valueOf(timeEnd), "MM-dd HH:mm") : ""));
        } else {
            time.setVisibility(View.GONE);
        }
        parent.addView(row);
    }

    /** 0 not quoted, 1 quoted, -1 the check failed. */
    public abstract void setHasoffer(int hasoffer);

    public abstract void goToMyApprove();

    /** The action needs a login; subclasses open the login screen. */
    public void reLogin() {
        // The base behaviour only shows a toast.
        ToastUtils.showCustomMessage(getString(R.string.sb_login_first));
    }

    /** Subclasses open the map of the goods with bundle. */
    public void goToShowPreviewMap(Bundle bundle) {
    }
}
