// Replacement for the com.angrybirds2017 dialoglib library: a show or dismiss animation of a popup's view.
package com.angrybirds2017.dialoglib.animation;

import android.view.animation.Animation;

public abstract class ViewAnim {
    /** A new animation to start on the popup's content view. */
    public abstract Animation create();
}
