// Replacement for the com.angrybirds2017 dialoglib library: drops the view in from above with a bounce.
package com.angrybirds2017.dialoglib.animation.BounceEnter;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.angrybirds2017.dialoglib.animation.ViewAnim;

public class BounceTopEnter extends ViewAnim {
    @Override
    public Animation create() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0));
        set.addAnimation(new AlphaAnimation(0, 1));
        set.setInterpolator(new OvershootInterpolator());
        set.setDuration(400);
        return set;
    }
}
