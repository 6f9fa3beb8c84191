/*
 * Controls screen power and reboots through the power manager binder, which a lazily created
 * shared instance obtains once. setScreenOff funnels into goToSleep with the application reason
 * and a screen flag. Every RemoteException is swallowed, so callers get no failure signal.
 */
package com.evderel.android.platform_library;

import android.content.Context;
import android.os.IPowerManager;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;

public class PowerUtils {
    private Context mContext;
    private static PowerUtils mInstance = null;
    private IPowerManager pm = null;

    public static final String ACTION_POWER_DISCONNECTED = "android.acc.action.POWER_DISCONNECTED";
    public static final String ACTION_POWER_CONNECTED = "android.acc.action.POWER_CONNECTED";
    /**
     * Reason string that reboot_charging hands to the power manager to select the reboot mode.
     */
    public static final String REBOOT_CHARGING_MODE = "chargemode";

    public static final int GO_TO_SLEEP_REASON_APPLICATION = PowerManager.GO_TO_SLEEP_REASON_APPLICATION;
    /**
     * Bit value passed as the flags argument of goToSleep by setScreenOff.
     */
    public static final int GO_TO_SLEEP_FLAG_SCREEN = 0x2;
    public static final  int GO_TO_SLEEP_REASON_POWER_BUTTON = PowerManager.GO_TO_SLEEP_REASON_POWER_BUTTON;

    private PowerUtils(Context context){
        mContext = context;
        pm = IPowerManager.Stub.asInterface(ServiceManager.getService(Context.POWER_SERVICE));
    }

    public static PowerUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PowerUtils(context);
        }
        return mInstance;
    }

    public void reboot_charging() {
        try {
            // The two booleans are the positional flags of the framework reboot call, and the
            // string selects the reboot mode.
            pm.reboot(false, REBOOT_CHARGING_MODE, true);
        } catch (RemoteException ex) {
        }
    }

    /**
     * time is forwarded as the wake-up timestamp. The app's op package name identifies the caller
     * to the power manager.
     */
    public void setScreenOn(long time) {
        try {
            pm.wakeUp(time, PowerManager.WAKE_REASON_APPLICATION, "wakeUp", mContext.getOpPackageName());
        } catch (RemoteException e) {
        }
    }

    public void goToSleep(long time, int reason, int flags) {
        try {
            pm.goToSleep(time, reason, flags);
        } catch (RemoteException e) {
        }
    }
    /**
     * For example, setScreenOff(t) becomes goToSleep(t, GO_TO_SLEEP_REASON_APPLICATION, 0x2).
     */
    public void setScreenOff(long time) {
        goToSleep(time, GO_TO_SLEEP_REASON_APPLICATION, GO_TO_SLEEP_FLAG_SCREEN);
    }

}
