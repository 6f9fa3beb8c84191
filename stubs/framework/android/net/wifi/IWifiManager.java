/*
 * Stand-in for the device's "wifi" service interface, which adds the unstored enable calls to
 * AOSP's: only the members that WifiApUtils calls, with a local-only Stub. The build puts its
 * classes into the android-all jar that Robolectric loads, in place of AOSP's IWifiManager.
 */
package android.net.wifi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWifiManager extends IInterface {
    int getWifiEnabledState() throws RemoteException;

    int getWifiApEnabledState() throws RemoteException;

    boolean setWifiEnabledUnstored(boolean enable) throws RemoteException;

    void setWifiApEnabledUnstored(WifiConfiguration wifiConfig, boolean enable) throws RemoteException;

    abstract class Stub extends Binder implements IWifiManager {
        private static final String DESCRIPTOR = "android.net.wifi.IWifiManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWifiManager asInterface(IBinder obj) {
            // Non-local binders give null; AIDL wraps them in a proxy.
            return obj == null ? null : (IWifiManager) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
