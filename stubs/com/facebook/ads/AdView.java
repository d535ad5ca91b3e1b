// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final NoFill load = new NoFill();

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        load.ad = this;
    }

    public void setAdListener(AdListener listener) {
        load.setAdListener(listener);
    }

    public void loadAd() {
        load.loadAd();
    }

    public void destroy() {
        load.destroy();
    }
}
