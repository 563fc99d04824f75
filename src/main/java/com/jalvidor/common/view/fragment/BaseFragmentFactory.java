/*
 * Switches the main tabs in one transaction. It hides every cached fragment, then shows the one
 * cached for the requested index or has a subclass create it. The cache is a static map, so every
 * factory instance shares it until clearFragmentMap is called.
 */
package com.jalvidor.common.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页各页签的碎片：按编号建一次并缓存，切换时只显示当前那个。
 */
public abstract class BaseFragmentFactory {
    protected static Map<Integer, Fragment> fmHashMap = new HashMap<>();
    protected Fragment baseFragment;

    public static void clearFragmentMap() {
        fmHashMap.clear();
    }

    /** 子类按 keyId 建出 baseFragment 并加入 transaction */
    protected void createFragment(int keyId, FragmentTransaction transaction, Bundle savedInstanceState) {
        // The base version only clears baseFragment. showFragment does not cache a new fragment
        // itself, so an override must put it in fmHashMap under keyId, or it is created again on
        // every switch.
        baseFragment = null;
    }

    public void showFragment(int position, FragmentManager fm, Bundle bundle) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fmHashMap.values()) {
            transaction.hide(fragment);
        }
        Fragment fragment = fmHashMap.get(position);
        if (fragment == null) {
            createFragment(position, transaction, bundle);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }
}
