/*
 * Lists disks, partitions a disk as public storage and relays storage events, using both the mount
 * binder service and StorageManager. Only one extended listener is kept at a time.
 * registerListener stores it and re-registers a single framework bridge, whose callbacks wrap each
 * framework object and forward it while a listener is set. The query and partition calls turn a
 * RemoteException into a RuntimeException instead of returning a default.
 */
package com.evderel.android.platform_library;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.storage.DiskInfo;
import android.os.storage.IStorageManager;
import android.os.storage.StorageEventListener;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.os.storage.VolumeRecord;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageUtils {

    private final String TAG = "StorageUtils";

    private boolean DBG = false;

    private Context mContext = null;

    private static StorageUtils mInstance = null;
    private IStorageManager mMountService = null;
    private StorageManager mStorageManager = null;
    /**
     * Single slot for the caller's listener, read by every callback of the bridge. While it is
     * null, events are dropped.
     */
    private StorageEventListenerExtend mStorageEventListenerExtend = null;

    /**
     * Public, so a caller can bypass getInstance and get an instance with its own listener slot
     * and bridge.
     */
    public StorageUtils(Context context) {
        mContext = context;
        mStorageManager = StorageManager.from(mContext);
        IBinder b = ServiceManager.getService("mount");
        mMountService = IStorageManager.Stub.asInterface(b);

    }

    public static StorageUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new StorageUtils(context);
        }
        return mInstance;
    }

    public List<DiskInfo> getDisks() {
        try {
            if (DBG) Log.d(TAG, "getDisks!");
            // Arrays.asList gives a fixed-size list backed by the returned array, so callers
            // cannot add or remove elements.
            return  Arrays.asList(mMountService.getDisks());
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
    }

    /**
     * Builds a new, modifiable list with one wrapper per disk in the same order. An empty disk
     * array gives an empty list.
     */
    public List<DiskInfoExtend> getDisksExtend() {
        if (DBG) Log.d(TAG, "getDisksExtend!");
        List<DiskInfoExtend> disksExtend = new ArrayList<>();
        for (DiskInfo disk : getDisks()) {
            disksExtend.add(new DiskInfoExtend(disk));
        }
        return disksExtend;
    }

    /**
     * diskId is a disk id such as the one DiskInfoExtend.getId returns. A remote failure surfaces
     * as a RuntimeException.
     */
    public void partitionPublic(String diskId) {
        try {
            if (DBG) Log.d(TAG, "partitionPublic!");
            mMountService.partitionPublic(diskId);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
    }

    /**
     * Unregistering the bridge before registering it keeps repeated calls at one registration. A
     * second call replaces the stored listener rather than adding another.
     */
    public void registerListener(StorageEventListenerExtend listener) {
         if (DBG) Log.d(TAG, "registerListener!");
         mStorageEventListenerExtend = listener;
         mStorageManager.unregisterListener(mStorageEventListener);
         mStorageManager.registerListener(mStorageEventListener);
    }

    /**
     * The argument is not compared with the stored listener: any call clears the slot and detaches
     * the bridge.
     */
    public void unregisterListener(StorageEventListenerExtend listener) {
        if (DBG) Log.d(TAG, "unregisterListener!");
        mStorageEventListenerExtend = null;
        mStorageManager.unregisterListener(mStorageEventListener);
 }

    /**
     * Bridges framework storage events to the extended listener, wrapping each DiskInfo,
     * VolumeInfo or VolumeRecord.
     */
    private StorageEventListener mStorageEventListener = new StorageEventListener() {
        @Override
        public void onDiskScanned(DiskInfo disk, int volumeCount) {
           if (mStorageEventListenerExtend != null) {
                mStorageEventListenerExtend.onDiskScanned(new DiskInfoExtend(disk), volumeCount);
           }

        }

        @Override
        public void onDiskDestroyed(DiskInfo disk) {
            if (mStorageEventListenerExtend != null) {
                 mStorageEventListenerExtend.onDiskDestroyed(new DiskInfoExtend(disk));
            }
        }

        @Override
        public void onVolumeStateChanged(VolumeInfo vol, int oldState, int newState) {
            // Unlike the other callbacks, this one logs even when no listener is set.
            Log.d(TAG, "onVolumeStateChanged: " + newState);
            if (mStorageEventListenerExtend != null) {
                mStorageEventListenerExtend.onVolumeStateChanged(new VolumeInfoExtend(vol), oldState, newState);
            }
        }

        @Override
        public void onVolumeRecordChanged(VolumeRecord rec) {
            if (mStorageEventListenerExtend != null) {
                // The record is copied through a Parcel because VolumeRecordExtend is built only
                // from a Parcel. Rewinding to position 0 lets its constructor read from the start.
                // The parcel is recycled only after the wrapper has been built.
                Parcel parcel = Parcel.obtain();
                rec.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                mStorageEventListenerExtend.onVolumeRecordChanged(new VolumeRecordExtend(parcel));
                parcel.recycle();
            }
        }
    };
}
