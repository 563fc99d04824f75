/*
 * Settings screen: initView finds each item, each switch and the quit button, and sends all their
 * clicks to the single onClick, which opens a dialog or another screen or asks GSettingVM to act.
 * The sound and shake switches mirror the user's msg_sound and msg_shake through
 * refreshToggleButton, which keeps soundOn and shakeOn as the last known state. A toggle click
 * does not change those fields itself; it sends the wanted pair to the view model, and the fields
 * change only when refreshToggleButton runs again. Quitting asks for confirmation first and calls
 * flyout only from the confirm button.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.view.activity.GAboutActivity;
import com.jalvidor.common.view.activity.GFeedbackActivity;
import com.jalvidor.common.view.widget.ItemView;
import com.jalvidor.common.viewmodel.GFeedbackVM;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.GSettingVM;

public class GSettingActivity extends BaseActivity<GSettingActivity, GSettingVM>
        implements View.OnClickListener, IView {


    ItemView suggestItem;
    ItemView modifyPasswordItem;
    ItemView aboutItem;
    ToggleButton soundSwitch;
    ToggleButton shakeSwitch;
    ItemView helpItem;
    /**
     * These hold the last state read from a User. onClick inverts one of them to build its
     * request, so they must be set before any switch click; initView does this through
     * refreshToggleButton(null).
     */
    private boolean soundOn;
    private boolean shakeOn;
    Button btnQuit;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public Class<GSettingVM> getViewModelClass() {
        return GSettingVM.class;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("设置");
        btnQuit = (Button) findViewById(R.id.btn_quit_login);
        suggestItem = (ItemView) findViewById(R.id.cci_suggest_back);
        btnQuit.setOnClickListener(this);
        suggestItem.setOnClickListener(this);
        modifyPasswordItem = (ItemView) findViewById(R.id.cci_modify_password);
        modifyPasswordItem.setOnClickListener(this);
        aboutItem = (ItemView) findViewById(R.id.cci_about_shw);
        aboutItem.setOnClickListener(this);
        helpItem = (ItemView) findViewById(R.id.cci_center_help);
        helpItem.setOnClickListener(this);
        soundSwitch = (ToggleButton) findViewById(R.id.tb_soundSwitch);
        soundSwitch.setOnClickListener(this);
        shakeSwitch = (ToggleButton) findViewById(R.id.tb_shakeSwitch);
        shakeSwitch.setOnClickListener(this);
        // Passing null makes refreshToggleButton load the user from the cache, so the switches
        // start from the stored settings. This call must come after both switches are found,
        // because it sets their checked state.
        refreshToggleButton(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_quit_login) {
            // This is a confirmation dialog with a cancel button and a confirm button. Touching
            // outside it is disabled, so the user must pick one of the two.
            final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(this, "确定要退出吗？", "取消", "确定");
            dialog.canceledOnTouchOutside(false);
            dialog.contentTextSize(15.0F);
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    // The dialog is dismissed first. flyout runs only from this second listener,
                    // the confirm button.
                    getViewModel().flyout();
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.cci_suggest_back) {
            Bundle bundle = new Bundle();
            bundle.putString(GFeedbackVM.FEED_BACK_SIGN, "driver");
            readyGo(GFeedbackActivity.class, bundle);
        }
        // From here on each check is a separate if, not part of the else-if chain above. Each one
        // compares the clicked id with one resource id.
        if (v.getId() == R.id.cci_modify_password) {
            readyGo(GResetPsdActivity.class);
        }
        if (v.getId() == R.id.cci_about_shw) {
            Bundle bundle = new Bundle();
            bundle.putInt("APP_TYPE", 3);
            readyGo(GAboutActivity.class, bundle);
        }
        if (v.getId() == R.id.cci_center_help) {
            readyGo(GHelpCenterActivity.class);
        }
        if (v.getId() == R.id.tb_soundSwitch) {
            // This asks for the opposite of the stored sound state and keeps shake unchanged. For
            // example, soundOn true and shakeOn false sends (false, false). The switch's own
            // checked mark has already flipped on the click, while soundOn waits for
            // refreshToggleButton.
            getViewModel().msgSound(!soundOn, shakeOn);
        }
        if (v.getId() == R.id.tb_shakeSwitch) {
            getViewModel().msgSound(soundOn, !shakeOn);
        }
    }

    /**
     * Treats 0 as off and any other value as on; for example, msg_sound 2 turns sound on. It
     * stores both flags, then sets both switches. With a null user it falls back to the object
     * cached under USER_INFO.
     */
    public void refreshToggleButton(User user) {
        if (null == user) {
            user = (User) DataCache.getSerializableDirect("USER_INFO");
        }
        Log.i("ww", "   sound:" + user.getMsg_sound());
        if (user.getMsg_sound() == 0) {
            soundOn = false;
        } else {
            soundOn = true;
        }
        if (user.getMsg_shake() == 0) {
            shakeOn = false;
        } else {
            shakeOn = true;
        }
        soundSwitch.setChecked(soundOn);
        shakeSwitch.setChecked(shakeOn);
    }
}
