/*
 * Reports whether the device currently has an active network that is connected or still
 * connecting, as read from the system connectivity service.
 */
package com.valneren.onlinespellingcorrection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // With no active network the info is null, so the null check returns false before its
        // state is read.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
