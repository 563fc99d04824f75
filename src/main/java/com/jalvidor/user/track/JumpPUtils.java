package com.jalvidor.user.track;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.user.R;

/**
 * Asks once to let the app start by itself and run in the background, so that location
 * tracking goes on; "去设置" opens the app's page in the system settings.
 */
public class JumpPUtils {

    private static final String KEY_SHOWN = "AUTO_START_TIP_SHOWN";

    public static void showPermissionDialog(final Activity activity) {
        if ((Boolean) SPUtils.get(KEY_SHOWN, false)) {
            return;
        }
        SPUtils.put(KEY_SHOWN, true);
        final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(activity, activity.getString(R.string.common_auto_start_tip),
                activity.getString(R.string.common_cancel), activity.getString(R.string.common_auto_start_go));
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
            }
        });
        dialog.show();
    }
}
