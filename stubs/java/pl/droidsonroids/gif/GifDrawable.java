// Stand-in for android-gif-drawable: the animated drawable. Its decoder is native code, so nothing here
// builds one; the type exists for the app's recycle check.
package pl.droidsonroids.gif;

import android.graphics.drawable.Drawable;

public abstract class GifDrawable extends Drawable {

    private boolean recycled;

    public void recycle() {
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }
}
