/*
 * Stand-in for the device's "wifi" service: the Wi-Fi and hotspot states, switched by the
 * device's unstored calls.
 */
package com.evderel.android.host;

import android.net.wifi.IWifiManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

public class WifiService extends IWifiManager.Stub {
    public int wifiState = WifiManager.WIFI_STATE_DISABLED;
    public int apState = WifiManager.WIFI_AP_STATE_DISABLED;
    /** The configuration the running hotspot was started with. */
    public WifiConfiguration apConfig;

    @Override
    public int getWifiEnabledState() {
        return wifiState;
    }

    @Override
    public int getWifiApEnabledState() {
        return apState;
    }

    @Override
    public boolean setWifiEnabledUnstored(boolean enable) {
        // No WIFI_STATE_ENABLING step, unlike Android's WifiManager.
        wifiState = enable ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED;
        return true;
    }

    @Override
    public void setWifiApEnabledUnstored(WifiConfiguration wifiConfig, boolean enable) {
        apState = enable ? WifiManager.WIFI_AP_STATE_ENABLED : WifiManager.WIFI_AP_STATE_DISABLED;
        apConfig = enable ? wifiConfig : null;
    }
}
