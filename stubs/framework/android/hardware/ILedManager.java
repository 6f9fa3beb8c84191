/*
 * Stand-in for the device's vendor "led" service interface, which no SDK or registry holds:
 * only the members that LedManagerExtend calls, with a local-only Stub.
 */
package android.hardware;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILedManager extends IInterface {
    void setLedOnService(int ledID, int color) throws RemoteException;

    void setLedOffService(int ledID) throws RemoteException;

    void setFlashingService(int ledID, int color, int onMS, int offMS) throws RemoteException;

    abstract class Stub extends Binder implements ILedManager {
        private static final String DESCRIPTOR = "android.hardware.ILedManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILedManager asInterface(IBinder obj) {
            // Non-local binders give null; AIDL would return a proxy.
            return obj == null ? null : (ILedManager) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
