/*
 * Stand-in for the device's "phone" service: the radio power state.
 */
package com.evderel.android.host;

import android.os.Binder;
import android.os.IBinder;

import com.android.internal.telephony.ITelephony;

public class PhoneService extends ITelephony.Default {
    private final IBinder binder = new Binder();
    public boolean radioOn;

    @Override
    public boolean setRadioPower(boolean turnOn) {
        radioOn = turnOn;
        return true;
    }

    @Override
    public boolean isRadioOnWithFeature(String callingPackage, String callingFeatureId) {
        return radioOn;
    }

    /** TelephonyManager keeps only a service with a binder. */
    @Override
    public IBinder asBinder() {
        return binder;
    }
}
