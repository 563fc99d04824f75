/*
 * Builds the two pages of GMyConsumerActivity: two GConsumerFragment instances that differ only in
 * their "consumer_type" argument, which GConsumerFragVM reads back as contractType.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.user.view.activity.GMyConsumerActivity;
import com.jalvidor.user.view.fragment.GConsumerFragment;

import java.util.ArrayList;
import java.util.List;

public class GMyConsumerAtyVM extends AbstractViewModel<GMyConsumerActivity> {



    @Override
    public void onBindView(@NonNull GMyConsumerActivity view) {
        super.onBindView(view);
    }

    /**
     * Each call returns a new list of new fragments. Index 0 carries type 1 and index 1 carries
     * type 2, so this order is the page order the caller receives.
     */
    public List<Fragment> getListAgentFragment(){
        List<Fragment> fragmentLists = new ArrayList<>();


        GConsumerFragment consumerLitFragment =  new GConsumerFragment();
        Bundle consumerArgs = new Bundle();
        consumerArgs.putInt("consumer_type", 1);
        consumerLitFragment.setArguments(consumerArgs);
        fragmentLists.add(consumerLitFragment);

        GConsumerFragment merchantLitFragment =  new GConsumerFragment();
        Bundle merchantArgs = new Bundle();
        merchantArgs.putInt("consumer_type", 2);
        merchantLitFragment.setArguments(merchantArgs);
        fragmentLists.add(merchantLitFragment);

        return fragmentLists;
    }
}
