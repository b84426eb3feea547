package com.google.android.gms.ads.internal.client.hsdp;

// Stand-in for the ad service's deep-link service.
public class HsdpDeepLinkServiceWrapper {
}
