package com.google.android.gms.ads.internal.client.hsdp;

import android.os.Bundle;
import android.os.RemoteException;

// Stand-in for the ad service's deep-link callback.
public interface IHsdpServiceCallback {
    void onShown(Bundle bundle) throws RemoteException;

    void onDismissed(Bundle bundle) throws RemoteException;

    void onError(Bundle bundle) throws RemoteException;
}
