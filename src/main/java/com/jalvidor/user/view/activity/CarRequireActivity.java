/*
 * Screen where the user picks vehicle length and vehicle type from two tag groups and types a
 * payload weight, then returns them as a MyCarInfo result. Tag lists arrive through
 * loadCarLonglowTag and loadCarTypelowTag, which pre-check any tag matching a name already held.
 * Selecting tags rewrites carLongName or carTypeName and the matching summary item's right text.
 * Every selection or weight edit re-runs updateConfirmButton, which enables confirm only when the
 * length text, type text and weight are all non-empty. Confirm sets the result under CARREQUIRE
 * and finishes.
 */
package com.jalvidor.user.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.mvvm.IView;
import com.example.sinmon.flowtaglayout.FlowTagLayout;
import com.jalvidor.common.bean.FlowTagBean;
import com.jalvidor.common.view.adapter.FlowTagItemAdapter;
import com.jalvidor.common.view.widget.GEditLayout;
import com.jalvidor.common.view.widget.ItemView;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.MyCarInfo;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.CarRequireVM;

import java.util.List;

public class CarRequireActivity extends BaseActivity<CarRequireActivity,CarRequireVM> implements IView{

    /**
     * Intent extra key under which the chosen MyCarInfo is returned.
     */
    public static final String CARREQUIRE = "CARREQUIRE";

    @Bind(R.id.itemCarLong)
    ItemView itemCarLong;
    @Bind(R.id.itemCarType)
    ItemView itemCarType;
    @Bind(R.id.flowCarType)
    FlowTagLayout flowCarType;
    @Bind(R.id.flowCarLong)
    FlowTagLayout flowCarLong;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.edit_weight)
    GEditLayout edit_weight;

    private int checkedIndex;
    /**
     * The same check mode is applied to both tag layouts.
     */
    private int tagCheckMode = 1;
    /**
     * Reassigned by each load method, so after both have run it holds whichever adapter was built
     * last.
     */
    private FlowTagItemAdapter tagAdapter;

    /**
     * Comma-joined names of the selected type tags; when non-empty at load time, its matching tag
     * is pre-checked.
     */
    private String carTypeName;
    private String carLongName;

    MyCarInfo carInfo;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_carrequire;
    }

    @Override
    public Class<CarRequireVM> getViewModelClass() {
        return CarRequireVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Only onFinish reacts, re-checking the confirm button after the weight is edited.
        edit_weight.setListener(new GEditLayout.OnGEditTextListener() {
            @Override
            public void onHasFocus(int id) {

            }
            @Override
            public void onLoseFocus(int id) {

            }

            @Override
            public void onFinish(boolean success, int id, CharSequence result, Editable editable) {
                // The summary items' right texts are checked, not the name fields, so clearing a
                // selection disables confirm.
                updateConfirmButton(itemCarLong.getRightText(), itemCarType.getRightText(), edit_weight.getText().toString());
            }

        },1);
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @OnClick(R.id.btnConfirm)
    public void onClick(View view){
        // Built from the names without the "米" suffix shown in the summary item, plus the trimmed
        // weight text.
        carInfo = new MyCarInfo();
        carInfo.setVehicle_type(carTypeName);
        carInfo.setVehicle_long(carLongName);
        carInfo.setVehicle_payload(edit_weight.getText().toString().trim());
        Intent intent = new Intent();
        intent.putExtra(CARREQUIRE,carInfo);
        this.setResult(RESULT_OK,intent);
        this.finish();
    }

    public void loadCarLonglowTag(final List<FlowTagBean> tags) {
        Log.d("trace","carTypeList"+tags.size());
        // Matching uses exact equality with one tag name, so a held value such as "4.2,6.8"
        // matches no single tag.
        if (!TextUtils.isEmpty(carLongName)){
            for (int i = 0; i < tags.size(); i++) {
                if (carLongName.equals(tags.get(i).getName())){
                    // The tag is marked checked before the adapter is set, so it appears selected
                    // on the first layout.
                    flowCarLong.getmCheckedTagArray().put(i, true);
                    itemCarLong.setRightText(carLongName+"米");
                    updateConfirmButton(itemCarLong.getRightText(), itemCarType.getRightText(), edit_weight.getText().toString());
                }
            }
        }
        // Each load builds its own adapter for its own tag layout.
        tagAdapter = new FlowTagItemAdapter(context,
                R.layout.item_goodstype_label);
        tagAdapter.setDatas(tags);
        flowCarLong.setAdapter(tagAdapter);
        flowCarLong.setTagCheckedMode(tagCheckMode);
        tagAdapter.notifyDataSetChanged();
        flowCarLong.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Example: selecting indices 0 and 2 with names "4.2" and "9.6" builds "4.2,9.6,";
                // the trailing comma is cut to give "4.2,9.6", shown as "4.2,9.6米".
                if (selectedList.size() > 0) {
                    StringBuilder names = new StringBuilder();
                    for (Integer item : selectedList) {
                        names.append(tags.get(item).getName()).append(",");
                    }
                    carLongName = names.toString().substring(0,names.toString().length()-1);
                    Log.d("flowtag", names.toString().substring(0,names.toString().length()-1));
                    itemCarLong.setRightText(carLongName+"米");
                }else {
                    Log.d("flowtag", "配置为空");
                    itemCarLong.setRightText("");
                }
                updateConfirmButton(itemCarLong.getRightText(), itemCarType.getRightText(), edit_weight.getText().toString());
            }
        });
    }

    public void loadCarTypelowTag(final List<FlowTagBean> tags) {
        Log.d("trace","carTypeList"+tags.size());
        if (!TextUtils.isEmpty(carTypeName)){
            for (int i = 0; i < tags.size(); i++) {
                if (carTypeName.equals(tags.get(i).getName())){
                    flowCarType.getmCheckedTagArray().put(i, true);
                    // Unlike length, the type text gets no unit suffix.
                    itemCarType.setRightText(carTypeName);
                    updateConfirmButton(itemCarLong.getRightText(), itemCarType.getRightText(), edit_weight.getText().toString());
                }
            }
        }
        tagAdapter = new FlowTagItemAdapter(context,
                R.layout.item_goodstype_label);
        tagAdapter.setDatas(tags);
        flowCarType.setAdapter(tagAdapter);
        flowCarType.setTagCheckedMode(tagCheckMode);
        tagAdapter.notifyDataSetChanged();
        flowCarType.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList.size() > 0) {
                    StringBuilder names = new StringBuilder();
                    for (Integer item : selectedList) {
                        names.append(tags.get(item).getName()).append(",");
                    }
                    carTypeName = names.toString().substring(0,names.toString().length()-1);
                    Log.d("flowtag", names.toString().substring(0,names.toString().length()-1));
                    itemCarType.setRightText(carTypeName);
                }else {
                    Log.d("flowtag", "配置为空");
                    itemCarType.setRightText("");
                }
                updateConfirmButton(itemCarLong.getRightText(), itemCarType.getRightText(), edit_weight.getText().toString());
            }
        });
    }

    /**
     * Null or empty for any of the three disables confirm; all three non-empty enables it.
     */
    private void updateConfirmButton(String carLong,String carType, String weight) {
        if (TextUtils.isEmpty(carLong) || TextUtils.isEmpty(carType) || TextUtils.isEmpty(weight)) {
            btnConfirm.setEnabled(false);
        } else {
            btnConfirm.setEnabled(true);
        }
    }


}
