/*
 * Turns off the default Bluetooth adapter through a lazily created shared instance that looks up
 * the adapter once, at construction.
 */
package com.evderel.android.platform_library;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

public class BTUtils {
    private static final String TAG = "BTUtils";
    private static boolean DBG = false;
    private static BTUtils mInstance = null;
    private BluetoothAdapter adapter = null;

    public static BTUtils getInstance() {
        if (mInstance == null) {
            mInstance = new BTUtils();
        }
        return mInstance;
    }

    public BTUtils() {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * persist is forwarded unchanged to the adapter's disable(boolean), and its success flag is
     * returned.
     */
    public boolean disable(boolean persist) {
        if (DBG) Log.d(TAG, "disable");
        return adapter.disable(persist);
    }
}
