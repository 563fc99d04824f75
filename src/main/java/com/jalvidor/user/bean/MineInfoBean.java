/*
 * Holds a driver's summary (name, avatar, phone, balances, customer count and points) plus two
 * certification codes, and turns those codes into display values. getStatusStr turns the number of
 * approved certifications into a percentage. The two *StatusStr methods map one code each to a
 * localized string through the application instance, and the static getTextColor maps a code to a
 * color resource. Codes outside 0–3 fall through to a neutral result.
 */
package com.jalvidor.user.bean;

import com.jalvidor.user.R;
import com.jalvidor.user.application.MyApplication;

/**
 * certRealname and certVehicle hold the NET_CERT_* codes below.
 */
public class MineInfoBean {

    /**
     * Codes 0 to 3 mean not submitted, under review, rejected and approved, in that order,
     * matching the approve_cert_need/ing/failed/ok strings used below.
     */
    public static final int NET_CERT_NEED = 0;
    public static final int NET_CERT_ING = 1;
    public static final int NET_CERT_NO = 2;
    public static final int NET_CERT_OK = 3;
    private String avatar;//司机头像
    private String realname;//司机姓名
    private String phone;//司机手机号
    private int certRealname;//个人认证状态
    private int certVehicle;//公司认证状态
    private double money;//余额
    private double frozenBalance;//冻结余额
    private double oil;
    private int customerCount;//客户总数
    private int bonusPoints;//积分

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Adds one for each of certRealname and certVehicle that equals NET_CERT_OK and scales by 50,
     * so both approved gives "100%", one gives "50%" and none gives "0%". Any other code,
     * including values outside 0–3, adds nothing.
     */
    public String getStatusStr() {
        int count = 0;
        switch (certRealname) {
            case NET_CERT_OK:
                count++;
                break;
            case NET_CERT_NEED:
            case NET_CERT_ING:
            case NET_CERT_NO:
                break;
        }
        switch (certVehicle) {
            case NET_CERT_OK:
                count++;
                break;
            case NET_CERT_NEED:
            case NET_CERT_ING:
            case NET_CERT_NO:
                break;
        }
        // The multiplication binds before the string concatenation, so count 1 yields the text
        // "50%".
        return 50 * count + "%";
    }


    public int getBonus_points() {
        return bonusPoints;
    }

    public void setBonus_points(int bonus_points) {
        this.bonusPoints = bonus_points;
    }


    public double getFrozen_balance() {
        return frozenBalance;
    }

    public void setFrozen_balance(double frozen_balance) {
        this.frozenBalance = frozen_balance;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getCert_realname() {
        return certRealname;
    }

    public void setCert_realname(int cert_realname) {
        this.certRealname = cert_realname;
    }

    public int getCert_vehicle() {
        return certVehicle;
    }

    public void setCert_vehicle(int cert_vehicle) {
        this.certVehicle = cert_vehicle;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getOil() {
        return oil;
    }

    public void setOil(double oil) {
        this.oil = oil;
    }

    public int getCustomer_count() {
        return customerCount;
    }

    public void setCustomer_count(int customer_count) {
        this.customerCount = customer_count;
    }

    /**
     * Reads certVehicle and maps it to one of four string resources; an unknown code matches no
     * case and returns the empty string. Each branch calls getString on
     * MyApplication.getInstance(), so this must run only once that instance exists.
     */
    public String getCertCompanyStatusStr() {
        String statusText = "";
        switch (certVehicle) {
            case NET_CERT_NEED://无认证信息
                statusText = MyApplication.getInstance().getString(R.string.approve_cert_need);
                break;
            case NET_CERT_ING:
                statusText = MyApplication.getInstance().getString(R.string.approve_cert_ing);
                break;
            case NET_CERT_NO:
                statusText = MyApplication.getInstance().getString(R.string.approve_cert_failed);
                break;
            case NET_CERT_OK:
                statusText = MyApplication.getInstance().getString(R.string.approve_cert_ok);
                break;
        }
        return statusText;
    }

    /**
     * Applies the same four-way mapping to certRealname, with the same empty-string result for
     * unknown codes.
     */
    public String getCertRealnameStatusStr() {
        String statusText = "";
        switch (certRealname) {
            case NET_CERT_NEED:
                statusText = MyApplication.getInstance().getString(R.string.approve_cert_need);
                break;
            case NET_CERT_ING:
                statusText = MyApplication.getInstance().getString(R.string.approve_cert_ing);
                break;
            case NET_CERT_NO:
                statusText = MyApplication.getInstance().getString(R.string.approve_cert_failed);
                break;
            case NET_CERT_OK:
                statusText = MyApplication.getInstance().getString(R.string.approve_cert_ok);
                break;
        }
        return statusText;
    }

    /**
     * Returns a color resource id from C01 for approved down to C04 for not submitted. An unknown
     * code returns 0, which is not a valid resource id.
     */
    public static int getTextColor(int status) {
        int res = 0;
        switch (status) {
            case NET_CERT_NEED:
                res = R.color.C04;
                break;
            case NET_CERT_ING:
                res = R.color.C02;
                break;
            case NET_CERT_NO:
                res = R.color.C03;
                break;
            case NET_CERT_OK:
                res = R.color.C01;
                break;
        }
        return res;
    }
}
