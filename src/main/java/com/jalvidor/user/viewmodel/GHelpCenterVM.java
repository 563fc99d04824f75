/*
 * Reuses BaseHelpCenterVM unchanged, bound to BaseHelpCenterActivity.
 */
package com.jalvidor.user.viewmodel;

import com.jalvidor.common.view.activity.BaseHelpCenterActivity;
import com.jalvidor.common.viewmodel.BaseHelpCenterVM;

public class GHelpCenterVM extends BaseHelpCenterVM <BaseHelpCenterActivity>{
}
