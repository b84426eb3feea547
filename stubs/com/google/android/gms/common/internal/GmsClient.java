package com.google.android.gms.common.internal;

import android.os.IInterface;

// Stand-in for Play services' GmsClient, already connected to its service.
public class GmsClient {
    public final IInterface service;

    public GmsClient(IInterface service) {
        this.service = service;
    }

    /**
     * No connection check here, unlike Play services' GmsClient, whose getService throws when not
     * connected.
     */
    public IInterface getService() {
        return service;
    }
}
