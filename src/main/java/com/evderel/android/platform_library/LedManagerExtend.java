/*
 * Drives two status LEDs through the binder service registered under the name "led", validating
 * LED and color IDs before each call. A lazily created shared instance looks up the service once.
 * setLedOn and setFlashing apply the same three checks, while setLedOff applies only the LED range
 * check. Every method reports a rejected argument or a remote failure by returning false rather
 * than throwing.
 */
package com.evderel.android.platform_library;

import android.content.Context;
import android.hardware.ILedManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class LedManagerExtend {

    private final String TAG = "LedManagerExtend";
    private boolean DBG = false;

    private static LedManagerExtend mInstance = null;

    private ILedManager mService = null;
    private Context mContext = null;

    /**
     * LED IDs form the contiguous range 1..2, and the range checks compare against these two
     * bounds. A new LED ID would need those checks widened.
     */
    public static final int LIGHT_ID_UPPER = 1;
    public static final int LIGHT_ID_BOTTOM = 2;

    /**
     * Color IDs form the contiguous range 1..3 that setLedOn and setFlashing check against.
     */
    public static final int COLOR_GREEN = 1;
    public static final int COLOR_RED = 2;
    public static final int COLOR_ORANGE = 3;

    public static LedManagerExtend getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LedManagerExtend(context);
        }
        return mInstance;
    }

    private LedManagerExtend(Context context) {
        mContext = context;
        IBinder b = ServiceManager.getService("led");
        mService = ILedManager.Stub.asInterface(b);
    }

    /**
     * Returns true once the request has been sent, and false for bad input or a RemoteException.
     * For example, (LIGHT_ID_BOTTOM, COLOR_ORANGE) is (2, 3), which passes both range checks but
     * fails the bottom-LED check because that LED accepts only red, so nothing is sent.
     */
    public boolean setLedOn(int ledID, int color) {
        if(DBG) Log.v(TAG, "setLedOn : ledID ="+ledID + ", color = " + color);
        try {
            if ((ledID > LIGHT_ID_BOTTOM)||(ledID < LIGHT_ID_UPPER)) {
                if(DBG) Log.e(TAG, "Light ID is not correct");
                return false;
            }
            if ((color > COLOR_ORANGE)||(color < COLOR_GREEN)) {
                if(DBG) Log.e(TAG, "Color ID is not correct");
                return false;
            }
            if ((ledID == LIGHT_ID_BOTTOM)&&(color != COLOR_RED)) {
                if(DBG) Log.e(TAG, "LIGHT_ID_BOTTOM only has  red light");
                return false;
            }
            mService.setLedOnService(ledID, color);
            return true;
        }
        catch (RemoteException ex) {
            if(DBG) Log.e(TAG, "setLedOn error ="+ex);
            return false;
        }
    }

    /**
     * Checks only the LED range, so any in-range LED can be switched off whatever color it shows.
     */
    public boolean setLedOff(int ledID) {
        if(DBG) Log.v(TAG, " setLedOff : ledID ="+ledID);
        try {
             if ((ledID > LIGHT_ID_BOTTOM)||(ledID < LIGHT_ID_UPPER)) {
                    Log.e(TAG, "Light ID is not correct");
                    return false;
             }
            mService.setLedOffService(ledID);
            return true;
        } catch(RemoteException ex) {
            if(DBG) Log.e(TAG, "setLedOff error ="+ex);
            return false;
        }
    }

    /**
     * onMS and offMS are forwarded unchecked, so their valid range is left to the service. LED and
     * color are validated exactly as in setLedOn.
     */
    public boolean setFlashing(int ledID, int color,int onMS,int offMS) {
        if(DBG) Log.v(TAG, "setFlashing : ledID ="+ledID+ ", color = " + color+ ", onMS = "+onMS+ ", offMS = "+offMS);
        try{
	    if ((ledID > LIGHT_ID_BOTTOM)||(ledID < LIGHT_ID_UPPER)) {
                if(DBG) Log.e(TAG, "Light ID is not correct");
                return false;
            }
            if ((color > COLOR_ORANGE)||(color < COLOR_GREEN)) {
                if(DBG) Log.e(TAG, "Color ID is not correct");
                return false;
            }
            if ((ledID == LIGHT_ID_BOTTOM)&&(color != COLOR_RED)) {
                if(DBG) Log.e(TAG, "LIGHT_ID_BOTTOM only has  red light");
                return false;
            }
            mService.setFlashingService(ledID, color, onMS, offMS);
            return true;
        } catch(RemoteException ex) {
            if(DBG) Log.e(TAG, "setFlashing error ="+ex);
            return false;
        }
    }
}
