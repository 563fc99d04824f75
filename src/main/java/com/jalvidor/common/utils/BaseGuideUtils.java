package com.jalvidor.common.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.angrybirds2017.baselib.SPUtils;

import java.util.Arrays;

/**
 * Lays a guide picture over a screen the first time that screen (or step) is opened; a tap takes
 * it away. KEY_GUIDE lists the keys that have a guide, lower case, joined by commas.
 */
public abstract class BaseGuideUtils {

    protected String KEY_GUIDE = "";

    /**
     * The guide picture of a key of KEY_GUIDE.
     */
    protected abstract int getMipmap(String openKey);

    public void startUtils(Activity activity, String key) {
        final String openKey = key.toLowerCase();
        if (activity == null || !Arrays.asList(KEY_GUIDE.split(",")).contains(openKey)
                || (Boolean) SPUtils.get("GUIDE_SHOWN_" + openKey, false) || getMipmap(openKey) == 0) {
            return;
        }
        SPUtils.put("GUIDE_SHOWN_" + openKey, true);
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView guide = new ImageView(activity);
        guide.setImageResource(getMipmap(openKey));
        guide.setScaleType(ImageView.ScaleType.FIT_XY);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(guide);
            }
        });
        decor.addView(guide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
