/*
 * Wraps a framework DiskInfo and exposes its id, sysfs path, size, volume count and SD flag
 * through getters. Each getter reads the wrapped object's field or method on every call.
 */
package com.evderel.android.platform_library;

import android.os.storage.DiskInfo;

public class DiskInfoExtend {
    private DiskInfo mDiskInfo = null;

    /**
     * The DiskInfo is held, not copied. A null argument makes every getter except getDiskInfo,
     * toString included, throw a NullPointerException.
     */
    public DiskInfoExtend(DiskInfo diskinfo) {
        mDiskInfo = diskinfo;
    }

    public DiskInfo getDiskInfo() {
        return mDiskInfo;
    }

    public String getSysPath() {
        return mDiskInfo.sysPath;
    }

    public boolean isSd() {
        return mDiskInfo.isSd();
    }

    public int getvolumeCount() {
        return mDiskInfo.volumeCount;
    }

    public long getSize() {
        return mDiskInfo.size;
    }

    public String getId() {
        return mDiskInfo.id;
    }

    @Override
    public String toString() {
        return getDiskInfo().toString();
    }

}
