package com.utils;

import android.view.View;

public class AnimationUtils {

    /**
     * Fades the view out and leaves it GONE, at full opacity for when it shows again.
     */
    public static void fadeOutAnimationHide(final View view, int duration) {
        view.animate().alpha(0).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                AnimationClass.hide(view, View.GONE);
            }
        });
    }
}
