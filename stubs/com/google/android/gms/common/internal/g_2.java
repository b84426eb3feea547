package com.google.android.gms.common.internal;

import android.os.IInterface;

// Stand-in for a Play services client connected to a service.
public class g_2 {
    public final IInterface service;

    public g_2(IInterface service) {
        this.service = service;
    }

    public IInterface getService() {
        return service;
    }
}
