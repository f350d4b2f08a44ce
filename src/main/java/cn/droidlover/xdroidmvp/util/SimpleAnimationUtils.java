package cn.droidlover.xdroidmvp.util;

import android.view.animation.Animation;

public class SimpleAnimationUtils {

    /**
     * An AnimationListener whose callbacks do nothing, so a subclass overrides only what it needs.
     */
    public static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
