/*
 * Consumer list screen with a two-button radio group in a custom toolbar title. initView inflates
 * the title, keeps the group and its buttons, and installs the title in the toolbar. It then takes
 * the fragment list from the view model and hands it, with the group, to FragmentTabUtil for the
 * consumerFrame container.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.utils.FragmentTabUtil;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.GMyConsumerAtyVM;

import java.util.List;

public class GMyConsumerActivity extends BaseActivity<GMyConsumerActivity,GMyConsumerAtyVM> implements IView {

    /**
     * These views live in the inflated title, not the activity layout, so initView assigns them by
     * findViewById rather than ButterKnife.
     */
    RadioGroup radioGroup;

    RadioButton nonContractRadio;

    RadioButton contractRadio;

    List<Fragment> fragments;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_my_consumer;
    }


    @Override
    public Class<GMyConsumerAtyVM> getViewModelClass() {
        return GMyConsumerAtyVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Wrap-content width and height for the custom title inside the toolbar.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        View titleView = View.inflate(this, R.layout.title_consumer_list, null);
        radioGroup = (RadioGroup) titleView.findViewById(R.id.radioGroup);
        nonContractRadio = (RadioButton) titleView.findViewById(R.id.rbNonContract);
        contractRadio = (RadioButton) titleView.findViewById(R.id.rbContract);
        setUserDefinedTitle(titleView, params);
        // The list is kept in the field and also passed straight on to loadFragment.
        fragments = getViewModel().getListAgentFragment();
        loadFragment(fragments);
    }

    /**
     * 加载当前页面
     * @param fragments 页面
     */
    public void loadFragment(List<Fragment> fragments){
        // The FragmentTabUtil instance is not stored. Its constructor receives the activity, the
        // fragments, the radio group and the container id.
        new FragmentTabUtil(this, fragments, radioGroup, R.id.consumerFrame);
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }


    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
