/*
 * Wraps one view's animator as a builder. Each add method queues a change relative to the view's
 * current value and returns this. startAnimator applies the stored duration and starts them all at
 * once.
 */
package com.allario.tech.braintraining.random_layout;

import android.view.View;

import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * Chains relative alpha, translation and scale changes onto one view's ViewPropertyAnimator and
 * runs them together over the given duration.
 */
public class AnimatorUtil {
    private final ViewPropertyAnimator mAnimator;
    private final int mDuration;

    public AnimatorUtil(View view, int duration) {
        mAnimator = ViewPropertyAnimator.animate(view);
        mDuration = duration;
    }

    public AnimatorUtil addAlphaAnimationBy(float value) {
        mAnimator.alphaBy(value);
        return this;
    }

    public AnimatorUtil addTranslationAnimationBy(float dx, float dy) {
        mAnimator.translationXBy(dx).translationYBy(dy);
        return this;
    }

    public AnimatorUtil addScaleAnimationBy(float value) {
        mAnimator.scaleXBy(value).scaleYBy(value);
        return this;
    }

    public void startAnimator() {
        mAnimator.setDuration(mDuration).start();
    }

    /**
     * Exposes the animator so a caller can add a listener or other settings before startAnimator.
     */
    public ViewPropertyAnimator getAnimate() {
        return mAnimator;
    }
}
