// Stand-in for the ad service's SDK: the callback an interstitial reports its closing to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
