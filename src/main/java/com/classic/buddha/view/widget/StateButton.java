/*
 * Fades the whole button, text and background alike, to show its state. drawableStateChanged runs
 * on each state change. Because enabled is checked first, a disabled button gets 0.4 alpha even
 * while pressed; a pressed one gets 0.7, and any other is fully opaque.
 */
package com.classic.buddha.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that shows its state on whatever background it has: dimmed while pressed, faded
 * while disabled.
 */
public class StateButton extends AppCompatButton {
    private static final float PRESSED_ALPHA = 0.7f;
    private static final float DISABLED_ALPHA = 0.4f;

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (!isEnabled()) {
            setAlpha(DISABLED_ALPHA);
        } else if (isPressed()) {
            setAlpha(PRESSED_ALPHA);
        } else {
            setAlpha(1f);
        }
    }
}
