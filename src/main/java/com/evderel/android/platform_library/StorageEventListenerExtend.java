/*
 * Callback base class whose methods are all empty. Subclasses override only the storage events
 * they need, and StorageUtils forwards events to it with wrapped arguments.
 */
package com.evderel.android.platform_library;

public class StorageEventListenerExtend {
    public void onVolumeStateChanged(VolumeInfoExtend vol, int oldState, int newState) {}

    public void onVolumeRecordChanged(VolumeRecordExtend rec) {}

    public void onDiskScanned(DiskInfoExtend disk, int volumeCount) {}

    public void onDiskDestroyed(DiskInfoExtend disk) {}

}
