package com.google.android.gms.common.api.internal;

// Stand-in for Play services' remote call: runs on a connected client and resolves a task.
public interface t_2 {
    void accept(Object client, Object completionSource);
}
