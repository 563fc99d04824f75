/*
 * Pairs a string resource id with an approved flag that starts false; getSign looks the text up
 * through the application on each call, so it follows the current locale.
 */
package com.jalvidor.user.bean;

import com.jalvidor.user.application.MyApplication;
import java.io.Serializable;

public class ApproveStatus implements Serializable {
    private int sign;
    private boolean approve;

    /** sign is the string resource of the step's name. */
    public ApproveStatus(int sign) { this.sign = sign; }
    public String getSign() { return MyApplication.getInstance().getString(sign); }

    public boolean isApprove() { return approve; }
    public void setApprove(boolean approve) { this.approve = approve; }
}
