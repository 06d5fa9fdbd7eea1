/*
 * Fades an Activity window's alpha over 500 ms. dimWindow goes from 1 to 0.5 and
 * restoreWindowAlpha from 0.5 back to 1. Both use animateWindowAlpha, which starts a
 * ValueAnimator. On each frame the animator copies the window attributes, sets alpha to the
 * animated value and applies them again.
 */
package com.tool.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class WindowDimmer {
    public static WindowDimmer newInstance() {
        return new WindowDimmer();
    }

    private void animateWindowAlpha(Activity activity, float from, float to) {
        final Window window = activity.getWindow();
        ValueAnimator alphaChange = ValueAnimator.ofFloat(from, to);
        alphaChange.setDuration(500);
        alphaChange.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = (Float) animation.getAnimatedValue();
                // Changing the attributes obtained from getAttributes has no effect until
                // setAttributes is called.
                window.setAttributes(layoutParams);
            }
        });
        alphaChange.start();
    }

    public void dimWindow(Activity activity) {
        animateWindowAlpha(activity, 1, (float)0.5);
    }

    public void restoreWindowAlpha(Activity activity) {
        animateWindowAlpha(activity, (float)0.5, 1);
    }
}
