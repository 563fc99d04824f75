/*
 * Binds the guide screen to the shared guide behaviour, adding nothing of its own.
 */
package com.jalvidor.user.viewmodel;

import com.jalvidor.common.view.activity.BaseGuideActivity;
import com.jalvidor.common.viewmodel.BaseGuideVM;

public class GuideVM extends BaseGuideVM<BaseGuideActivity> {
}
