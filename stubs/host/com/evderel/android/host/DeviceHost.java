/*
 * The device's side under Robolectric: one stand-in per system service, registered with the
 * ServiceManager. The library's helpers keep the first binder they find, so the stand-ins are
 * created once per sandbox and registered again before each use.
 */
package com.evderel.android.host;

import android.content.Context;
import android.hardware.ILedManager;
import android.net.wifi.IWifiManager;
import android.os.IPowerManager;
import android.os.storage.IStorageManager;

import com.android.internal.telephony.ITelephony;

import org.robolectric.shadows.ShadowServiceManager;

public final class DeviceHost {
    public static final LedService led = new LedService();
    public static final PowerService power = new PowerService();
    public static final WifiService wifi = new WifiService();
    public static final StorageService mount = new StorageService();
    public static final PhoneService phone = new PhoneService();
    public static final ActivityService activity = new ActivityService();

    private DeviceHost() {
    }

    public static void register() {
        ShadowServiceManager.addBinderService("led", ILedManager.class, led);
        ShadowServiceManager.addBinderService(Context.POWER_SERVICE, IPowerManager.class, power);
        ShadowServiceManager.addBinderService(Context.WIFI_SERVICE, IWifiManager.class, wifi);
        ShadowServiceManager.addBinderService("mount", IStorageManager.class, mount);
        ShadowServiceManager.addBinderService(Context.TELEPHONY_SERVICE, ITelephony.class, phone);
    }
}
