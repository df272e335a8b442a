// Stand-in for the ads SDK's ad listener, which is not served here and is not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * This is the only callback here; the SDK's class has more.
     */
    public void onAdClosed() {
    }
}
