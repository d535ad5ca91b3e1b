// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFill {
    public NativeAd(Context context, String placementId) {
    }
}
