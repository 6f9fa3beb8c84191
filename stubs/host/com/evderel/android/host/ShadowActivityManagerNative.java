/*
 * Robolectric shadow of ActivityManagerNative: hands out the host's activity manager stand-in.
 */
package com.evderel.android.host;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ActivityManagerNative.class)
public class ShadowActivityManagerNative {
    @Implementation
    protected static IActivityManager getDefault() {
        return DeviceHost.activity;
    }
}
