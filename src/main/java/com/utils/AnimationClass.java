package com.utils;

import android.view.View;

/**
 * Slides views in and out of sight; each call replaces an animation still running on the view.
 */
public class AnimationClass {

    public interface CompleteCustomAnimation {
        void complete();
    }

    /**
     * Slides the view down from above its place and leaves it VISIBLE.
     */
    public static void slideAnimationTopToPosition(View view, int duration) {
        view.setTranslationX(0);
        view.setTranslationY(-view.getBottom());
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0).setDuration(duration);
    }

    /**
     * Brings the crop screen's cut and close buttons into sight, the same way.
     */
    public static void slideAnimationTopToPosition1(View view, int duration) {
        slideAnimationTopToPosition(view, duration);
    }

    /**
     * Slides the view out to the right, leaves it INVISIBLE in its place, then calls complete.
     */
    public static void slideAnimationPositionToRight(final View view, int duration,
            final CompleteCustomAnimation animation) {
        View parent = (View) view.getParent();
        view.animate().translationX(parent.getWidth() - view.getLeft()).setDuration(duration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        hide(view, View.INVISIBLE);
                        animation.complete();
                    }
                });
    }

    /**
     * Slides the view up out of sight and leaves it INVISIBLE in its place.
     */
    public static void slideAnimationPositionToTop(final View view, int duration) {
        view.animate().translationY(-view.getBottom()).setDuration(duration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        hide(view, View.INVISIBLE);
                    }
                });
    }

    /**
     * Hides the view and puts it back where it was, ready to slide in again.
     */
    static void hide(View view, int visibility) {
        view.setVisibility(visibility);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1);
    }
}
