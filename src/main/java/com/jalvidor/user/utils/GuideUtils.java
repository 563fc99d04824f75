/*
 * Supplies this app's guide-overlay settings: the constructor sets a comma-separated list of three
 * guide keys, and getMipmap maps each key to its image resource.
 */
package com.jalvidor.user.utils;

import com.jalvidor.common.utils.BaseGuideUtils;
import com.jalvidor.user.R;

public class GuideUtils extends BaseGuideUtils {

    public GuideUtils() {
        KEY_GUIDE = "gconsumerdetailactivity,gorderdetail_naviga,gorderdetail_pay";
    }

    @Override
    protected int getMipmap(String openKey) {
        // Any key other than the three listed returns 0.
        return "gconsumerdetailactivity".equals(openKey)?R.mipmap.gconsumerdetailactivity
                :"gorderdetail_naviga".equals(openKey)? R.mipmap.gorderdetail_naviga
                :"gorderdetail_pay".equals(openKey)? R.mipmap.gorderdetail_pay
                : 0;
    }
}
