/*
 * Toggles Wi-Fi and the Wi-Fi hotspot and reads their states through the Wi-Fi binder service,
 * which a lazily created shared instance fetches once. The boolean queries are built on the int
 * state getters. Each RemoteException is mapped to a fallback: false, WIFI_AP_STATE_FAILED or
 * WIFI_STATE_UNKNOWN.
 */
package com.evderel.android.platform_library;

import android.content.Context;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class WifiApUtils {
    private Context mContext;
    private final String TAG = "WifiApUtils jsmith";
    private boolean DBG = false;
    private static WifiApUtils mInstance = null;
    private IWifiManager mWifiManager = null;

    public static final int WIFI_AP_STATE_FAILED = WifiManager.WIFI_AP_STATE_FAILED;
    public static final int WIFI_AP_STATE_ENABLED = WifiManager.WIFI_AP_STATE_ENABLED;

    private WifiApUtils(Context context){
        mContext = context;
        mWifiManager = IWifiManager.Stub.asInterface(ServiceManager.getService(Context.WIFI_SERVICE));
    }

    public static WifiApUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WifiApUtils(context);
        }
        return mInstance;
    }

    /**
     * Returns the service's result, or false on a RemoteException.
     */
    public boolean setWifiEnabledUnstored(boolean enabled) {
        try {
            if (DBG) Log.d(TAG, "setWifiEnabledUnstored");
            return mWifiManager.setWifiEnabledUnstored(enabled);
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Mapping a RemoteException to WIFI_AP_STATE_FAILED makes isWifiApEnabled report false when
     * the service cannot be reached.
     */
    public int getWifiApState() {
        try {
            if (DBG) Log.d(TAG, "getWifiApState");
            return mWifiManager.getWifiApEnabledState();
        } catch (RemoteException e) {
            return WIFI_AP_STATE_FAILED;
        }
    }

    public boolean isWifiApEnabled() {
        if (DBG) Log.d(TAG, "isWifiApEnabled");
        return getWifiApState() == WIFI_AP_STATE_ENABLED;
    }

    /**
     * Returns true as soon as the call is delivered, which does not mean the hotspot has changed
     * state. Check that with getWifiApState.
     */
    public boolean setWifiApEnabledUnstored(WifiConfiguration wifiConfig, boolean enabled) {
        try {
            if (DBG) Log.d(TAG, "setWifiApEnabledUnstored");
            mWifiManager.setWifiApEnabledUnstored(wifiConfig, enabled);
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * A RemoteException makes getWifiState return WIFI_STATE_UNKNOWN, so this returns false.
     * Transitional states such as enabling also count as not enabled.
     */
    public boolean isWifiEnabled() {
        if (DBG) Log.d(TAG, "isWifiEnabled");
        return getWifiState() == WifiManager.WIFI_STATE_ENABLED;
    }

    public int getWifiState() {
        try {
            if (DBG) Log.d(TAG, "getWifiState");
            return mWifiManager.getWifiEnabledState();
        } catch (RemoteException e) {
            return WifiManager.WIFI_STATE_UNKNOWN;
        }
    }
}
