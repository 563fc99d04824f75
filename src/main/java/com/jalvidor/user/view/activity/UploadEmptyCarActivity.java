/*
 * Form for reporting an empty vehicle. Start and end addresses come from a three-level province,
 * city and district picker filled from the view model's option lists. Start and end times come
 * from a shared time picker. Each pick is written straight into the view model's
 * statusEmptyCarBean, so the bean holds the form state. Upload copies weight, volume and remark
 * into it and calls idlestatus, and refreshView fills the form back from a bean.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.utils.DateUtils;
import com.jalvidor.common.utils.ToastUtils;
import com.jalvidor.common.view.widget.optionspickerview.OptionsPickerView;
import com.jalvidor.common.view.widget.pickerview.TimePickerDialog;
import com.jalvidor.common.view.widget.pickerview.data.Type;
import com.jalvidor.common.view.widget.pickerview.listener.OnDateSetListener;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.StatusEmptyCarBean;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.UploadEmptyCarVM;

public class UploadEmptyCarActivity extends BaseActivity<UploadEmptyCarActivity, UploadEmptyCarVM> implements IView, OnDateSetListener {


    @Bind(R.id.tv_address_start)
    TextView tvAddressStart;
    @Bind(R.id.tv_address_end)
    TextView tvAddressEnd;
    @Bind(R.id.tv_time_start)
    TextView tvTimeStart;
    @Bind(R.id.tv_time_end)
    TextView tvTimeEnd;
    @Bind(R.id.et_weight)
    EditText etWeight;
    @Bind(R.id.et_volume)
    EditText et_volume;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.btn_upload)
    Button btn_upload;

    /**
     * Set just before a picker opens; the picker callback reads them to decide whether the result
     * belongs to the start or the end.
     */
    boolean isSelectingStartAddress;
    boolean isSelectingStartTime;

    @Override
    public Class<UploadEmptyCarVM> getViewModelClass() {
        return UploadEmptyCarVM.class;
    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_uploademptycar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("上报空车");
    }

    @OnClick({R.id.tv_address_start, R.id.tv_address_end, R.id.tv_time_start, R.id.tv_time_end, R.id.btn_upload})
    public void onClick(View view) {
        // Separate ifs on distinct ids, so at most one branch runs for a click.
        if (view.getId() == R.id.tv_address_start) {
            isSelectingStartAddress = true;
            showAddressPicker(isSelectingStartAddress);
        }
        if (view.getId() == R.id.tv_address_end) {
            isSelectingStartAddress = false;
            showAddressPicker(isSelectingStartAddress);
        }
        if (view.getId() == R.id.tv_time_start) {
            isSelectingStartTime = true;
            showTimePicker(isSelectingStartTime);
        }
        if (view.getId() == R.id.tv_time_end) {
            isSelectingStartTime = false;
            showTimePicker(isSelectingStartTime);
        }
        if (view.getId() == R.id.btn_upload) {
            // Only the typed fields are copied at this point; addresses and times were put into
            // the bean when they were picked.
            getViewModel().statusEmptyCarBean.setWeight(etWeight.getText().toString());
            getViewModel().statusEmptyCarBean.setVolume(et_volume.getText().toString());
            getViewModel().statusEmptyCarBean.setRemark(etRemark.getText().toString());
            getViewModel().idlestatus();
        }

    }

    public void refreshView(StatusEmptyCarBean statusEmptyCarBean) {
        tvAddressStart.setText(statusEmptyCarBean.getFrom_province() + statusEmptyCarBean.getFrom_city() + statusEmptyCarBean.getFrom_district());
        tvAddressEnd.setText(statusEmptyCarBean.getTo_province() + statusEmptyCarBean.getTo_city() + statusEmptyCarBean.getTo_district());
        // time_beg, when present, and time_end are numeric strings of seconds.
        if (!TextUtils.isEmpty(statusEmptyCarBean.getTime_beg()))
            tvTimeStart.setText(DateUtils.timedate("" + Long.parseLong(statusEmptyCarBean.getTime_beg()), "yyyy-MM-dd HH:mm"));
        // time_end must be present: Long.parseLong throws NumberFormatException on an empty or
        // non-numeric string.
        tvTimeEnd.setText(DateUtils.timedate("" + Long.parseLong(statusEmptyCarBean.getTime_end()), "yyyy-MM-dd HH:mm"));
        etWeight.setText(statusEmptyCarBean.getWeight());
        et_volume.setText(statusEmptyCarBean.getVolume());
        etRemark.setText(statusEmptyCarBean.getRemark());
        // The button label comes from the bean rather than from a fixed string.
        btn_upload.setText(statusEmptyCarBean.getUploadBtnText());
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    /**
     * Last picked indices for each end, used to reopen the picker on the previous selection. They
     * start at 0.
     */
    private int startProvinceIndex;
    private int startCityIndex;
    private int startDistrictIndex;
    private int endProvinceIndex;
    private int endCityIndex;
    private int endDistrictIndex;

    /**
     * 省市区选择器
     */
    private OptionsPickerView optionsPicker;

    /**
     * 显示省市区选择器
     *
     * @param isStart 是否为起始地址的省市区选择器
     */
    private void showAddressPicker(final boolean isStart) {

        // If the city lists have not loaded, a toast is shown and no picker is built.
        if (getViewModel().options1Items.size() <= 0) {
            ToastUtils.showCustomMessage("城市数据未加载完成，请点击重试！");
            return;
        }
        optionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int provinceIndex, int cityIndex, int districtIndex, View v) {
                String province = "";
                String city = "";
                String district = "";
                // If an index is out of range, the names not yet read stay "". For example, a
                // failed city lookup keeps the province but leaves city and district empty.
                try {
                    province = getViewModel().options1Items.get(provinceIndex).getPickerViewText();
                    city = getViewModel().options2Items.get(provinceIndex).get(cityIndex);
                    district = getViewModel().options3Items.get(provinceIndex).get(cityIndex).get(districtIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // "全省"、"全市"不作为具体地名
                if ("全省".equals(city)) {
                    city = "";
                }
                if ("全市".equals(district)) {
                    district = "";
                }
                // The parts are joined with no separator; province "A" with a cleared city and
                // district gives just "A".
                String address = province + city + district;
                // The indices are saved as well as the names so that reopening this end restores
                // the same wheel positions.
                if (isStart) {
                    startProvinceIndex = provinceIndex;
                    startCityIndex = cityIndex;
                    startDistrictIndex = districtIndex;
                    tvAddressStart.setText(address);
                    getViewModel().statusEmptyCarBean.setFrom_province(province);
                    getViewModel().statusEmptyCarBean.setFrom_city(city);
                    getViewModel().statusEmptyCarBean.setFrom_district(district);
                } else {
                    endProvinceIndex = provinceIndex;
                    endCityIndex = cityIndex;
                    endDistrictIndex = districtIndex;
                    tvAddressEnd.setText(address);
                    getViewModel().statusEmptyCarBean.setTo_province(province);
                    getViewModel().statusEmptyCarBean.setTo_city(city);
                    getViewModel().statusEmptyCarBean.setTo_district(district);
                }
            }
        })
                .setTitleText("")
                .setDividerColor(getResources().getColor(R.color.C7))
                .setTextColorCenter(getResources().getColor(R.color.C2))
                .setCancelColor(getResources().getColor(R.color.C1))
                .setSubmitColor(getResources().getColor(R.color.C1))
                .setCancelColor(getResources().getColor(R.color.C5))
                .setLineSpacingMultiplier(2.0f)
                .setCyclic(true, false, false)
                .setSubmitText("确定")
                .setSubCalSize(15)
                .setContentTextSize(15)
                .setSelectOptions(5)
                .setOutSideCancelable(true)
                .build();
        // The three lists run in parallel: options2Items is indexed by province then city, and
        // options3Items by province, city and district.
        optionsPicker.setPicker(getViewModel().options1Items, getViewModel().options2Items, getViewModel().options3Items);
        // Called after setPicker, this sets the wheels to the last pick for this end, or all zeros
        // on first use.
        if (isStart)
            optionsPicker.setSelectOptions(startProvinceIndex, startCityIndex, startDistrictIndex);
        else
            optionsPicker.setSelectOptions(endProvinceIndex, endCityIndex, endDistrictIndex);
        optionsPicker.show();
    }

    TimePickerDialog timePickerDialog;

    private void showTimePicker(boolean isStartTime) {
        isSelectingStartTime = isStartTime;
        if (timePickerDialog == null) {
            // Built once and reused, so the minimum and current times are taken at first build.
            // The maximum is that moment plus 2 × 365 × 86,400,000 = 63,072,000,000 ms.
            timePickerDialog = new TimePickerDialog.Builder()
                    .setCallBack(this)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setHourText("时")
                    .setCyclic(true)
                    .setMinMillseconds(System.currentTimeMillis())
                    // 最多可选两年（按 365 天计）之后
                    .setMaxMillseconds(System.currentTimeMillis() + 63072000000L)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                    .setType(Type.YEAR_MOUTH_DAY_HOUR)
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.C5))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.C2))
                    .setWheelItemTextSize(15)
                    .build();
            timePickerDialog.show(getSupportFragmentManager(), "year_month_day");
        } else {
            timePickerDialog.show(getSupportFragmentManager(), "year_month_day");
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Milliseconds are truncated to whole seconds and stored as a string, e.g. 1,500 ms
        // becomes "1". This is the form refreshView parses back.
        if (isSelectingStartTime) {//提货时间
            getViewModel().statusEmptyCarBean.setTime_beg(millseconds / 1000 + "");
            tvTimeStart.setText(DateUtils.timedate(millseconds / 1000 + "", "yyyy-MM-dd HH:mm"));
        } else {//卸货时间
            getViewModel().statusEmptyCarBean.setTime_end(millseconds / 1000 + "");
            tvTimeEnd.setText(DateUtils.timedate(millseconds / 1000 + "", "yyyy-MM-dd HH:mm"));
        }
    }
}
