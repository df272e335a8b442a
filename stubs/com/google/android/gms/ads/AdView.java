// Stand-in for the ads SDK's banner view, which is not served here and is not rebuilt: a plain View
// that the layout inflates and shows as a solid block. loadAd fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A View, where the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
