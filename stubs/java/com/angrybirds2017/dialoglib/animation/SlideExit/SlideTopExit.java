// Replacement for the com.angrybirds2017 dialoglib library: slides the view up out of sight.
package com.angrybirds2017.dialoglib.animation.SlideExit;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.angrybirds2017.dialoglib.animation.ViewAnim;

public class SlideTopExit extends ViewAnim {
    @Override
    public Animation create() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1));
        set.addAnimation(new AlphaAnimation(1, 0));
        set.setDuration(250);
        set.setFillAfter(true);
        return set;
    }
}
