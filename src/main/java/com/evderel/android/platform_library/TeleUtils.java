/*
 * Reads and sets the cellular radio power state. It uses TelephonyManager for the query and an
 * ITelephony binder, looked up on each call, for the change. A lazily created shared instance
 * holds the TelephonyManager from the first context passed.
 */
package com.evderel.android.platform_library;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;

public class TeleUtils {
    private Context mContext = null;
    private final String TAG = "TeleUtils";
    private boolean DBG = false;
    private static TeleUtils mInstance = null;
    private TelephonyManager mTelephonyManager = null;

    private TeleUtils(Context context) {
        mContext = context;
        mTelephonyManager =(TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static TeleUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TeleUtils(context);
        }
        return mInstance;
    }

    public boolean isRadioOn() {
        if (DBG) Log.d(TAG, "isRadioOn");
        return mTelephonyManager.isRadioOn();
    }

    /**
     * Not cached: each call does a new service lookup, which yields null when no telephony service
     * is registered.
     */
    private ITelephony getITelephony() {
        return ITelephony.Stub.asInterface(ServiceManager.getService(Context.TELEPHONY_SERVICE));
    }

    /**
     * Returns false when the service is missing or the call throws. Otherwise it returns whatever
     * the service reports.
     */
    public boolean setRadioPower(boolean turnOn) {
        try {
            if (DBG) Log.d(TAG, "setRadioPower");
            ITelephony telephony = getITelephony();
            if (telephony == null) {
                return false;
            }
            return telephony.setRadioPower(turnOn);
        } catch (RemoteException ex) {
            return false;
        }
    }

}
