package com.jalvidor.user.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jalvidor.common.view.fragment.BaseFragmentFactory;
import com.jalvidor.user.R;

/**
 * <p>Description： 工厂模式</p>
 */

public class FragmentFactory extends BaseFragmentFactory {

    @Override
    protected void createFragment(int keyId, FragmentTransaction transaction,
                                  Bundle savedInstanceState) {
        super.createFragment(keyId, transaction, savedInstanceState);

        switch (keyId) {
            case 0://首页
                baseFragment = new HomeFragment();
                // When saved state exists, it becomes the new fragment's arguments. Otherwise the
                // fragment has none.
                if (savedInstanceState != null) {
                    baseFragment.setArguments(savedInstanceState);
                }
                break;
            case 1://订单
                baseFragment = new BOrderTypeFragment();
                if (savedInstanceState != null) {
                    baseFragment.setArguments(savedInstanceState);
                }
                break;
            case 2://我的模块
                baseFragment = new MineFragment();
                if (savedInstanceState != null) {
                    baseFragment.setArguments(savedInstanceState);
                }
                break;

        }
        // Keys other than 0, 1 and 2 keep the null the base call left in baseFragment, so nothing
        // is added. The fragment is cached under keyId and tagged with keyId as text, so key 1
        // becomes "1".
        if (baseFragment != null) {
            fmHashMap.put(keyId, baseFragment);
            transaction.add(R.id.fl_main_content, baseFragment, keyId + "");
        }
    }
}
