/*
 * Plays view animations: the static builders tada and nope return unstarted ObjectAnimators for a
 * rotating shake and a vertical bob, and the instance methods build tween AnimationSets that
 * slide, scale and fade views and start them at once. When the bob, collapse, enlarge and
 * bottom-logo animations end, each one reports through the single shared simpleListener by calling
 * onClick with its own tag string, and the caller tells them apart by that tag. The tween sets use
 * setFillAfter(true), which keeps the last frame drawn while the view's layout position stays
 * where it was. Distances in dp go through ScreenUtils.dp2px, which uses mContext in some methods
 * and a passed-in context in others.
 */
package com.classic.buddha.utils;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.util.SimpleAnimationUtils;

import com.classic.buddha.R;

/**
 * 　　注释：动画工具类
 */
public class AnimationUtil {

    private Handler mHandler = new Handler();
    /**
     * Read when an animation ends, not when it starts, so a listener set during a run still gets
     * that run's tag; null means no notice is sent.
     */
    public SimpleListener simpleListener;

    /**
     * Gives the density for the dp conversions in onAnimationEnlarge, onRightViewAnimation,
     * onLeftViewAnimation and onBottomViewAnimation; the other methods use their own context
     * parameter instead.
     */
    public Context mContext;

    public AnimationUtil(Context context) {
        mContext = context;
    }

    //左右摇摆动画（无限循环）
    public void onLeftOrRightAnimation(View imageview, Activity context) {
        // A factor of 1 gives swings of 6 degrees each way over a 2.5 s cycle, so each keyframe
        // step lasts 250 ms.
        final ObjectAnimator animator = tada(imageview, 1);
        // -1 is ObjectAnimator.INFINITE, so the shake repeats without end; the animator is kept in
        // no field, so this class offers no way to cancel it.
        animator.setRepeatCount(-1);
        // The delay applies before the first cycle only; the repeats follow each other directly.
        animator.setStartDelay(30L);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {}

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    public void onUpOrDownAnimation(View imageview, Activity context) {
        // A single 1.8 s run with no repeat.
        final ObjectAnimator animator = nope(imageview);
        animator.start();
        // Attached after start(), yet onAnimationEnd still arrives because the run finishes on a
        // later frame; that end callback is what sends the tips tag.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                if (simpleListener != null) {
                    simpleListener.onClick("tips");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * Builds, without starting, a 2.5 s animator that rotates view back and forth and also drives
     * scaleX and scaleY through one keyframe each, 0.9 at fraction 0.9; shakeFactor multiplies
     * every rotation angle, so 2 doubles the swing to 12 degrees.
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(.9f, .9f));
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(.9f, .9f));
        // Rotation starts and ends at 0, so the view comes to rest upright; fractions 0.1 and 0.2
        // are both -6, so at the default duration it holds left from 250 ms to 500 ms, then flips
        // sign at each later tenth.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, //
                Keyframe.ofFloat(0f, 0f), //
                Keyframe.ofFloat(.1f, -6f * shakeFactor), //
                Keyframe.ofFloat(.2f, -6f * shakeFactor), //
                Keyframe.ofFloat(.3f, 6f * shakeFactor), //
                Keyframe.ofFloat(.4f, -6f * shakeFactor), //
                Keyframe.ofFloat(.5f, 6f * shakeFactor), //
                Keyframe.ofFloat(.6f, -6f * shakeFactor), //
                Keyframe.ofFloat(.7f, 6f * shakeFactor), //
                Keyframe.ofFloat(.8f, -6f * shakeFactor), //
                Keyframe.ofFloat(.9f, 6f * shakeFactor), //
                Keyframe.ofFloat(1f, 0f) //
        );

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotation).setDuration(2_500L);
    }

    /**
     * Builds, without starting, a 1.8 s animator that bobs view through 0, +delta, -delta, +delta,
     * -delta and back to 0 at fifths of the run, so each step takes 360 ms.
     */
    public static ObjectAnimator nope(View view) {
        // A dimension resource converted to whole pixels, so the travel scales with screen
        // density.
        int delta = view.getResources().getDimensionPixelOffset(R.dimen.dimen_8dp);
        // Despite its name, this holder animates TRANSLATION_Y, a vertical offset from the layout
        // position.
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,//
                Keyframe.ofFloat(0f, 0f), //
                Keyframe.ofFloat(.2f, delta), //
                Keyframe.ofFloat(.4f, -delta), //
                Keyframe.ofFloat(.6f, delta), //
                Keyframe.ofFloat(.8f, -delta), //
                Keyframe.ofFloat(1f, 0f) //
        );

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(1_800L);
    }

    /**
     * 视图收缩动画
     *
     * @param showView 动画视图
     */
    public void onAnimationCollapse(View showView, int Height, final Context context) {
        // false lets each child keep its own interpolator instead of one shared by the set.
        AnimationSet mAnimationSet = new AnimationSet(false);
        // Slides down by Height less 200 dp: with Height 1920 px at density 3, 200 dp is 600 px
        // and the view ends 1320 px lower. A Height under 200 dp gives a negative offset and moves
        // the view up.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (Height - ScreenUtils.dp2px(context, 200F)));
        translateAnimation.setInterpolator(new LinearInterpolator());
        mAnimationSet.addAnimation(translateAnimation);
        // A duration set on the set is pushed to every child animation.
        mAnimationSet.setDuration(800L);
        // Keeps the shifted frame drawn after the end, while the layout position itself does not
        // move.
        mAnimationSet.setFillAfter(true);
        showView.startAnimation(mAnimationSet);
        // Set after startAnimation, which only schedules the run for the next drawing pass, so the
        // listener is in place before any callback.
        mAnimationSet.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation arg0) {
                super.onAnimationStart(arg0);
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                super.onAnimationEnd(arg0);
                //动画结束后通知监听者
                if (simpleListener != null) {
                    simpleListener.onClick("collapse");
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
                super.onAnimationRepeat(arg0);
            }
        });
    }

    /**
     * 视图放大动画
     *
     * @param showView 动画视图
     */
    public void onAnimationEnlarge(final View showView, int Height) {
        AnimationSet mAnimationSet = new AnimationSet(false);
        // The reverse of onAnimationCollapse: it starts Height less 200 dp lower and slides back
        // to the layout position, and it uses mContext for density instead of a passed-in context.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, (Height - ScreenUtils.dp2px(mContext, 200F)), 0);
        translateAnimation.setInterpolator(new LinearInterpolator());
        mAnimationSet.addAnimation(translateAnimation);
        mAnimationSet.setDuration(800L);
        mAnimationSet.setFillAfter(true);
        showView.startAnimation(mAnimationSet);
        // The view's own params object, changed and handed back in onAnimationStart.
        final ViewGroup.LayoutParams paramsImage = showView.getLayoutParams();
        mAnimationSet.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation arg0) {
                super.onAnimationStart(arg0);
                //动画开始时重置Image视图参数
                paramsImage.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Reapplying the params requests a new layout, so the view fills its parent's
                // height while it slides back up.
                showView.setLayoutParams(paramsImage);
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                super.onAnimationEnd(arg0);
                //动画结束后通知监听者
                if (simpleListener != null) {
                    simpleListener.onClick("enlarge");
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
                super.onAnimationRepeat(arg0);
            }
        });
    }

    /**
     * 视图下放动画
     *
     * @param showView 动画视图
     */
    public void onDownBottomAnimation(final View showView, int Height, final Context context) {
        AnimationSet mAnimationSet = new AnimationSet(false);
        // The same path as onAnimationCollapse, but at 1600 ms it moves at half the speed, and it
        // sends no listener tag.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (Height - ScreenUtils.dp2px(context, 200F)));
        translateAnimation.setInterpolator(new LinearInterpolator());
        mAnimationSet.addAnimation(translateAnimation);
        mAnimationSet.setDuration(1600L);
        mAnimationSet.setFillAfter(true);
        showView.startAnimation(mAnimationSet);
        final ViewGroup.LayoutParams paramsImage = showView.getLayoutParams();
        mAnimationSet.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation arg0) {
                super.onAnimationStart(arg0);
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                super.onAnimationEnd(arg0);
                //动画结束后将视图高度设为70dp
                paramsImage.height = ScreenUtils.dp2px(context, 70F);
                // Shrinks the view's height after the slide (210 px at density 3); fill-after
                // still draws it at the shifted offset.
                showView.setLayoutParams(paramsImage);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
                super.onAnimationRepeat(arg0);
            }
        });
    }

    /**
     * 右侧移动动画
     *
     * @param leftView  左侧视图
     * @param rightView 右侧视图
     */
    public void onRightViewAnimation(final View leftView, final View rightView, final Activity context) {
        AnimationSet mAnimationSet = new AnimationSet(false);
        // A pivot fraction of 0 on both axes fixes the top-left corner, so the view shrinks to 70%
        // toward that corner instead of toward its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.7f, 1, 0.7f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        // Moves 120 dp right and 80 dp down while it shrinks, both linear over 700 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, ScreenUtils.dp2px(mContext, 120F), 0.0F, ScreenUtils.dp2px(mContext, 80F));
        translateAnimation.setInterpolator(new LinearInterpolator());
        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.addAnimation(translateAnimation);
        mAnimationSet.setDuration(700L);
        mAnimationSet.setFillAfter(true);
        leftView.startAnimation(mAnimationSet);
        mAnimationSet.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation arg0) {
                super.onAnimationStart(arg0);
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                super.onAnimationEnd(arg0);
                //刷新视图
                context.runOnUiThread(new Runnable() {
                    // Tween callbacks already run on the UI thread, so runOnUiThread executes this
                    // Runnable at once instead of posting it.
                    @Override
                    public void run() {
                        // Removing the animation drops the kept end frame, so leftView is drawn
                        // untransformed if it is shown later; it is then hidden and rightView is
                        // shown in its place.
                        leftView.clearAnimation();
                        leftView.setVisibility(View.GONE);
                        rightView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
                super.onAnimationRepeat(arg0);
            }
        });
    }

    /**
     * 左侧视图归位动画
     *
     * @param leftView 左侧视图
     */
    public void onLeftViewAnimation(final View leftView) {
        AnimationSet mAnimationSet = new AnimationSet(false);
        // The exact reverse of onRightViewAnimation: it scales from 0.7 back to 1 and translates
        // from 120 dp right and 80 dp down back to 0, with the same pivot and 700 ms, so the view
        // returns from that method's end pose.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1, 0.7f, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        TranslateAnimation translateAnimation = new TranslateAnimation(ScreenUtils.dp2px(mContext, 120F), 0.0F, ScreenUtils.dp2px(mContext, 80F), 0.0F);
        translateAnimation.setInterpolator(new LinearInterpolator());
        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.addAnimation(translateAnimation);
        mAnimationSet.setDuration(700L);
        mAnimationSet.setFillAfter(true);
        // Visibility is not touched here; after onRightViewAnimation leftView is GONE, so a caller
        // must make it visible for this run to be seen.
        leftView.startAnimation(mAnimationSet);
        mAnimationSet.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation arg0) {
                super.onAnimationStart(arg0);
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                super.onAnimationEnd(arg0);
                //清除动画，不设置GONE
                leftView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
                super.onAnimationRepeat(arg0);
            }
        });
    }


    public void onBottomViewAnimation(View view, int Width, int Height) {
        AnimationSet mAnimationSet = new AnimationSet(false);
        // Shrinks the view to nothing toward its top-left corner while it slides and fades, all
        // over 2 s.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        // Width / 2 is integer division: with Width 1080 and density 3 the view moves 540 - 72 =
        // 468 px right, and with Height 1920 it moves 1920 - 300 = 1620 px down.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, (Width / 2 - ScreenUtils.dp2px(mContext, 24f)), 0.0F, (Height - ScreenUtils.dp2px(mContext, 100F)));
        translateAnimation.setInterpolator(new LinearInterpolator());

        // Fades from opaque to fully transparent; with fill-after the view stays invisible but
        // keeps its layout space.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setInterpolator(new LinearInterpolator());

        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.addAnimation(translateAnimation);
        mAnimationSet.addAnimation(alphaAnimation);

        mAnimationSet.setDuration(2000L);
        mAnimationSet.setFillAfter(true);
        view.startAnimation(mAnimationSet);
        mAnimationSet.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation arg0) {
                super.onAnimationStart(arg0);
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                super.onAnimationEnd(arg0);
                if (simpleListener != null) {
                    simpleListener.onClick("bigLogo");
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
                super.onAnimationRepeat(arg0);
            }
        });
    }

    /**
     * Only fades the view out over 2 s and reports nothing; fill-after leaves it transparent while
     * its visibility setting stays unchanged and it still occupies its layout bounds.
     */
    public void onBottomViewAlphaAnimation(View view) {
        AnimationSet mAnimationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        mAnimationSet.addAnimation(alphaAnimation);
        mAnimationSet.setDuration(2000L);
        mAnimationSet.setFillAfter(true);
        view.startAnimation(mAnimationSet);
    }

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    /**
     * Replaces any earlier listener; one listener serves every animation started from this
     * instance, which is why each one sends a distinct tag.
     */
    public void setSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

}
