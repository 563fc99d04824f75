package com.jalvidor.common.viewmodel;

import android.text.TextUtils;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared by the login, SMS login and both register screens; each user view model overrides the
 * requests of its own screen.
 */
public class BaseLoginVM<T extends IView> extends AbstractViewModel<T> {
    private static final String HISTORY = "HISTORY_USER_NAME";

    public void login(String phoneNumber, String password) {
    }

    public void obtainVerificationCode(String phoneNumber) {
    }

    public void isreg(String phone) {
    }

    public void regist(String phone, String smscode, String pwd, String code) {
    }

    public void getRegVeCode(String phone) {
    }

    public void getForgetVeCode(String phone) {
    }

    public void setPassword(String phone, String smscode, String pwd) {
    }

    /** User names that logged in here, newest first. */
    public static List<String> getHistoryUserNames() {
        String saved = (String) SPUtils.get(HISTORY, "");
        return TextUtils.isEmpty(saved) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    public static void saveHistoryUserName(String name) {
        if (TextUtils.isEmpty(name)) return;
        List<String> names = getHistoryUserNames();
        names.remove(name);
        names.add(0, name);
        SPUtils.put(HISTORY, TextUtils.join(",", names));
    }
}
