/*
 * Captures the application context at process start into a static field for static callers.
 */
package com.ellenix.android.university;

import android.app.Application;
import android.content.Context;

/**
 * The application named in the manifest. It keeps the application context for the helpers that
 * have no context of their own.
 */
public class AppApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        // Null if read before onCreate has run.
        return sContext;
    }
}
