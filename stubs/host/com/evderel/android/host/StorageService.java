/*
 * Stand-in for the device's "mount" service: holds its disks, records partition requests and
 * announces storage events to the registered listeners.
 */
package com.evderel.android.host;

import android.os.RemoteException;
import android.os.storage.DiskInfo;
import android.os.storage.IStorageEventListener;
import android.os.storage.IStorageManager;
import android.os.storage.VolumeInfo;
import android.os.storage.VolumeRecord;

import java.util.ArrayList;
import java.util.List;

public class StorageService extends IStorageManager.Default {
    public final List<DiskInfo> disks = new ArrayList<>();
    /** Ids of the disks partitioned as public storage, in order. */
    public final List<String> partitionedPublic = new ArrayList<>();
    private final List<IStorageEventListener> listeners = new ArrayList<>();

    @Override
    public DiskInfo[] getDisks() {
        return disks.toArray(new DiskInfo[0]);
    }

    @Override
    public void partitionPublic(String diskId) {
        if (disks.stream().noneMatch(disk -> disk.id.equals(diskId))) {
            throw new IllegalArgumentException("No disk found with ID " + diskId);
        }
        // Only records the id; Android's service also checks permission and has the disk
        // partitioned.
        partitionedPublic.add(diskId);
    }

    @Override
    public void registerListener(IStorageEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(IStorageEventListener listener) {
        listeners.remove(listener);
    }

    /** A disk scanned: added to the disks if new, then announced. */
    public void diskScanned(DiskInfo disk, int volumeCount) throws RemoteException {
        if (!disks.contains(disk)) disks.add(disk);
        disk.volumeCount = volumeCount;
        for (IStorageEventListener listener : listeners) listener.onDiskScanned(disk, volumeCount);
    }

    /** A disk removed: dropped from the disks, then announced. */
    public void diskDestroyed(DiskInfo disk) throws RemoteException {
        disks.remove(disk);
        for (IStorageEventListener listener : listeners) listener.onDiskDestroyed(disk);
    }

    public void volumeStateChanged(VolumeInfo vol, int oldState, int newState) throws RemoteException {
        for (IStorageEventListener listener : listeners) listener.onVolumeStateChanged(vol, oldState, newState);
    }

    public void volumeRecordChanged(VolumeRecord rec) throws RemoteException {
        for (IStorageEventListener listener : listeners) listener.onVolumeRecordChanged(rec);
    }
}
