/*
 * Single entry point that gathers the power, Wi-Fi, storage, telephony, Bluetooth, LED and
 * activity-manager helpers. Construction fetches each helper through its own getInstance, so every
 * PlatformLibrary shares the helper objects with any direct getInstance caller. The getters hand
 * back those cached references. Each helper keeps the context from the first call that created it.
 */
package com.evderel.android.platform_library;

import android.content.Context;
import android.util.Log;

public class PlatformLibrary {
    private static final String TAG = "PlatformLibrary";

    private static boolean DBG = false;
    private Context mContext;
    private static PlatformLibrary mInstance = null;

    private PowerUtils mPowerUtils = null;
    private WifiApUtils mWifiUtils = null;
    private StorageUtils mStorageUtils = null;
    private TeleUtils mTeleUtils = null;
    private BTUtils mBTUtils = null;
    private LedManagerExtend mLedManagerExtend = null;
    private ActivityManagerNativeExtend mActivityManagerNativeExtend = null;

    /**
     * Public even though getInstance exists, so new PlatformLibrary(...) yields a separate wrapper
     * that still shares the helper singletons. Each helper binds to its system service when first
     * created, so the first construction performs all those lookups even if only one helper is
     * later used.
     */
    public PlatformLibrary(Context context) {
        mContext = context;
        mPowerUtils = PowerUtils.getInstance(context);
        mWifiUtils = WifiApUtils.getInstance(context);
        mStorageUtils = StorageUtils.getInstance(context);
        mTeleUtils = TeleUtils.getInstance(context);
        mBTUtils = BTUtils.getInstance();
        mLedManagerExtend = LedManagerExtend.getInstance(context);
        mActivityManagerNativeExtend = ActivityManagerNativeExtend.getInstance(context);
    }

    /**
     * Lazily creates one shared instance. Contexts passed after the first call are ignored.
     */
    public static PlatformLibrary getInstance(Context context) {
        if (DBG) Log.d(TAG, "getInstance");
        if (mInstance == null) mInstance = new PlatformLibrary(context);
        return mInstance;
    }

    public PowerUtils getPowerManager() {
        return mPowerUtils;
    }

    public WifiApUtils getWifiManager() {
        if (DBG) Log.d(TAG, "getWifiManager");
        return mWifiUtils;
    }
    public StorageUtils getStorageManager() {
        if (DBG) Log.d(TAG, "getStorageManager");
        return mStorageUtils;
    }
    public TeleUtils getTeleUtils() {
        if (DBG) Log.d(TAG, "getTeleUtils");
        return mTeleUtils;
    }
    public BTUtils getBTUtils() {
        if (DBG) Log.d(TAG, "getBTUtils");
        return mBTUtils;
    }

    public LedManagerExtend getLedManagerExtend() {
        if (DBG) Log.d(TAG, "getLedManagerExtend");
        return mLedManagerExtend;
    }

    public ActivityManagerNativeExtend getActivityManagerNativeExtend(){
        if (DBG) Log.d(TAG, "getActivityManagerNativeExtend");
        return mActivityManagerNativeExtend;
    }

}
