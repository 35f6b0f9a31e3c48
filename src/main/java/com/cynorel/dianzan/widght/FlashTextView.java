package com.cynorel.dianzan.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * A TextView that flashes: while attached to a window it fades out and back in, over and over.
 * Only the alpha is animated, so the text, colour and size set by the screen stay as they are.
 */
public class FlashTextView extends TextView {

    /**
     * Length of one fade, in milliseconds; a full flash is a fade out and a fade in.
     */
    private static final long FLASH_DURATION = 600;

    public FlashTextView(Context context) {
        super(context);
    }

    public FlashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlashTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AlphaAnimation flash = new AlphaAnimation(1f, 0.2f);
        flash.setDuration(FLASH_DURATION);
        flash.setRepeatMode(Animation.REVERSE);
        flash.setRepeatCount(Animation.INFINITE);
        startAnimation(flash);
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
