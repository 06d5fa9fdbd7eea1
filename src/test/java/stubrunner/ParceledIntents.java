package stubrunner;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Android's start of an activity: the intent leaves the caller through a parcel when it is started,
 * so the started activity gets copies of its extras, whatever the caller does with its objects later.
 */
@Implements(Instrumentation.class)
public class ParceledIntents extends ShadowInstrumentation {
    @Override
    @Implementation
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        return super.execStartActivity(who, contextThread, token, target, AppDriver.parceled(intent), requestCode, options);
    }
}
