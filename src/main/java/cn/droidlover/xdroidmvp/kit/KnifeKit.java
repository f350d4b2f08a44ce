/*
 * Wraps ButterKnife: bind chooses the overload that fits the target's type, and unbind skips
 * binders that hold nothing.
 */
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Binds and unbinds the ButterKnife views of activities, dialogs, views and their holders.
 */
public class KnifeKit {

    /**
     * Any other type, fragments included, binds nothing and gets Unbinder.EMPTY; such targets need
     * the two-argument form with a source view.
     */
    public static Unbinder bind(Object target) {
        if (target instanceof Activity) {
            return ButterKnife.bind((Activity) target);
        } else if (target instanceof Dialog) {
            return ButterKnife.bind((Dialog) target);
        } else if (target instanceof View) {
            return ButterKnife.bind((View) target);
        }
        return Unbinder.EMPTY;
    }

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }

    public static void unbind(Unbinder unbinder) {
        // Lets callers pass a field that was never bound or is already cleared, without checking
        // it first.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }
}
