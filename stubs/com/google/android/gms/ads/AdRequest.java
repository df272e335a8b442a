// Stand-in for the ads SDK's ad request, which is not served here and is not rebuilt: it carries
// nothing, since no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Drops the id, which the SDK's builder records.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
