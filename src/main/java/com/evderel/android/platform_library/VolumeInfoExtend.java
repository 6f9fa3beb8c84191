/*
 * Holds a framework VolumeInfo passed to storage callbacks. It re-exports the unmountable state
 * constant so callers can compare callback states against it.
 */
package com.evderel.android.platform_library;

import android.os.Parcel;
import android.os.storage.VolumeInfo;

public class VolumeInfoExtend {
    public static final  int STATE_UNMOUNTABLE = VolumeInfo.STATE_UNMOUNTABLE;
    private VolumeInfo mVolumeInfo = null;

    public VolumeInfoExtend(Parcel in) {

    }
    public VolumeInfoExtend(VolumeInfo volumeInfo) {
        mVolumeInfo = volumeInfo;
    }

    public VolumeInfo getVolumeInfo() {
        return mVolumeInfo;
    }
}
