/*
 * Subclasses VolumeRecord so a record can be rebuilt from a Parcel. getVolumeRecord returns a
 * clone of this object rather than the object itself.
 */
package com.evderel.android.platform_library;

import android.os.Parcel;
import android.os.storage.VolumeRecord;

public class VolumeRecordExtend extends VolumeRecord {
    private VolumeRecord mVolumeRecord = null;

    public VolumeRecordExtend(Parcel in) {
        super(in);
    }

    public VolumeRecord getVolumeRecord() {
        return clone();
    }

}
