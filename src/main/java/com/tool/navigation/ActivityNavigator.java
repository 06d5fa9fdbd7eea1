/*
 * Singleton helper that opens an Activity of a given class, with an optional Bundle of extras,
 * through the caller's Context.
 */
package com.tool.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norbero.wmq.application.FApplication;

/**
 * Activity跳转
 */
public class ActivityNavigator {

    private static final ActivityNavigator instance = new ActivityNavigator();

    private ActivityNavigator() {
    }

    public static ActivityNavigator getInstance() {
        return instance;
    }

    public void startActivity(Context context, Class<? extends Activity> clazz, Bundle bundle) {
        // The Intent is built on the application context from FApplication, but the launch goes
        // through the caller's context; a null bundle leaves the Intent without extras.
        Intent intent = new Intent(FApplication.getInstance().getApplicationContext(), clazz);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
