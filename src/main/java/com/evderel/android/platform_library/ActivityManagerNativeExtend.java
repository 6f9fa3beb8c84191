/*
 * Wraps the framework activity manager binder so callers can read and push the global
 * Configuration and ask whether the system has finished booting. One lazily created shared
 * instance caches the IActivityManager, which it fetches once at construction. setLocale only
 * edits the Configuration object passed in. A locale change reaches the system only when that
 * object is then handed to updateConfiguration.
 */
package com.evderel.android.platform_library;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.RemoteException;
import android.util.Log;

import java.util.Locale;

public class ActivityManagerNativeExtend {
    private static final String TAG = "ActivityManagerNativeExtend";
    private static boolean DBG = false;
    private IActivityManager mActivityManager = null;
    private static ActivityManagerNativeExtend mInstance = null;

    private ActivityManagerNativeExtend(Context context) {
        mActivityManager = ActivityManagerNative.getDefault();
    }

    /**
     * Later calls return the cached instance. The context is not used by the constructor, so its
     * value has no effect.
     */
    public static ActivityManagerNativeExtend getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ActivityManagerNativeExtend(context);
        }
        return mInstance;
    }

    /**
     * Returns null instead of throwing when the remote call fails, so callers must null-check
     * before editing the result.
     */
    public Configuration getConfiguration() {
        try {
            if (DBG) Log.d(TAG, "getConfiguration");
            return mActivityManager.getConfiguration();
        }
        catch (RemoteException ex) {
            return null;
        }
    }

    /**
     * A RemoteException is swallowed, so a failed update is silent to the caller.
     */
    public void updateConfiguration(Configuration values) {
        try {
            if (DBG) Log.d(TAG, "updateConfiguration");
            mActivityManager.updateConfiguration(values);
        }
        catch (RemoteException ex) {
        }
    }

    public void setLocale(Configuration conf, Locale locale, boolean userSetLocale) {
        conf.setLocale(locale);
        conf.userSetLocale = userSetLocale;
    }

    public static boolean isSystemReady() {
        if (DBG) Log.d(TAG, "isSystemReady");
        return ActivityManagerNative.isSystemReady();
    }
}
