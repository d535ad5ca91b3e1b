// Stand-in for the Facebook Audience Network SDK: no ad network is reachable here.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Every load fails: an AdError is posted on the main thread to the listener set when it is delivered. */
class NoFill implements Ad {
    Ad ad = this;
    AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, new AdError());
                }
            }
        });
    }
}
