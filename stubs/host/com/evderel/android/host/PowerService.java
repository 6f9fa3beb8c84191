/*
 * Stand-in for the device's "power" service: keeps the last reboot, wake-up and sleep it was asked
 * for, and whether the screen is on.
 */
package com.evderel.android.host;

import android.os.IPowerManager;

public class PowerService extends IPowerManager.Default {
    public boolean rebootConfirm, rebootWait;
    public String rebootReason;
    public long wakeTime, sleepTime;
    public int wakeReason, sleepReason, sleepFlags;
    public String wakeDetails, wakePackage;
    public boolean screenOn = true;

    @Override
    public void reboot(boolean confirm, String reason, boolean wait) {
        rebootConfirm = confirm;
        rebootReason = reason;
        rebootWait = wait;
    }

    @Override
    public void wakeUp(long time, int reason, String details, String opPackageName) {
        wakeTime = time;
        wakeReason = reason;
        wakeDetails = details;
        wakePackage = opPackageName;
        screenOn = true;
    }

    @Override
    public void goToSleep(long time, int reason, int flags) {
        sleepTime = time;
        sleepReason = reason;
        sleepFlags = flags;
        screenOn = false;
    }
}
