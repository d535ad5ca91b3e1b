/*
 * Runs the home screen once against a PromotionServer on a free port, then prints either each
 * promoted name with its link or the placeholder line. The AsyncTask executor is left as it is, so
 * the test waits by polling.
 */
package com.valneren.onlinespellingcorrection;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apppromotion.PromotionServer;

/**
 * The app's start here (see README): the home screen under Robolectric, its host, fetching from the
 * app-promotion server replacement, and what it then shows printed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStart {

    @Test
    public void start() throws Exception {
        HttpServer server = PromotionServer.start(0);
        MainAds.AppPromotion = "http://127.0.0.1:" + server.getAddress().getPort()
                + "/api/video_subcategory.php?category=app1";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls at most 100 times with a 50 ms sleep, about five seconds in all, until the
        // progress dialog closes; each idle delivers whatever the fetch has posted to the main
        // looper.
        for (int wait = 0; wait < 100 && home.pDialog.isShowing(); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list loop depends on this flag because the lists are filled only when server_ad
        // shows.
        boolean grid = home.findViewById(R.id.server_ad).getVisibility() == View.VISIBLE;
        System.out.println("Home screen: " + (grid ? "promoted apps" : "placeholder, no promoted apps"));
        for (int i = 0; grid && i < HomeActivity.appopenlist.size(); i++) {
            System.out.println("  " + HomeActivity.appnamelist.get(i) + " -> " + HomeActivity.appopenlist.get(i));
        }
        server.stop(0);
    }
}
