// Stand-in for the StartApp SDK: it shows no ads here.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

/** An empty banner view. */
public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
