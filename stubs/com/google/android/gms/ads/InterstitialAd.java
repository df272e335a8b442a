// Stand-in for the ads SDK's full-screen ad, which is not served here and is not rebuilt. loadAd
// fetches nothing and makes it loaded; show() shows nothing, so the ad closes at once: it is no
// longer loaded and the listener hears onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Drops the id, which the SDK needs before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
