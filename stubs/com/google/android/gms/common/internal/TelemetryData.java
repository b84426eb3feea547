package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for Play services' telemetry record.
public class TelemetryData implements Parcelable {
    public final int version;

    public TelemetryData(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(version);
    }
}
