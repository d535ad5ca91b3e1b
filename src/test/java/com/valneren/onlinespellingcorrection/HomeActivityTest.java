/*
 * Robolectric tests of HomeActivity against a local PromotionServer. Before each test a fresh
 * server starts on a free port, MainAds.AppPromotion is pointed at its app1 category, and
 * AsyncTask background work runs inline, so idling the main looper delivers the fetch result.
 * Helpers build and idle a HomeActivity, lay out a grid at a fixed size so its items exist, and
 * make the device look offline by clearing the active network. The tests check which ad and
 * promotion views show online, offline and after bad answers, then the Start button, the exit
 * dialog and how each resume replaces the interstitial.
 */
package com.valneren.onlinespellingcorrection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.InterstitialAdListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import apppromotion.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HttpServer server;
    /**
     * Body served by the /answer context; volatile because the server's handler thread reads it
     * while the test thread sets it.
     */
    private volatile String answer;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() reads the chosen one back from the
        // server's address.
        server = PromotionServer.start(0);
        // Added beside PromotionServer's own contexts so that a test can make the server reply,
        // always with status 200, with whatever body it put in answer.
        server.createContext("/answer", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The first test expects this category to yield exactly two enabled apps, Grammar Check
        // and Word Finder.
        MainAds.AppPromotion = url("/api/video_subcategory.php?category=app1");
        // GetAppList's background work runs at once, its result on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, so each test's port is released before the next
        // server starts.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Package-visible and static so that SecondActivityTest can reuse it; with no active network,
     * CheckInternet.isNetworkAvailable returns false.
     */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // setup() runs create, start and resume; this extra idle delivers the GetAppList result
        // posted to the main looper, so the views reflect the fetch before any assert.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * A RecyclerView creates item views only after measure and layout; forcing an 800 by 800 pass
     * lets findViewHolderForAdapterPosition return a holder.
     */
    private static RecyclerView laidOut(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 800);
        return grid;
    }

    @Test
    public void onlineHomeShowsEnabledAppsAndNativeFallback() {
        HomeActivity home = home();
        // The Facebook native ad's load always ends in onError, so its view is gone and the
        // StartApp native block shows instead.
        assertEquals(View.GONE, home.findViewById(R.id.nativeAds).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.sNativeAds).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.server_ad).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.noserver_ad).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.moreapptag).getVisibility());
        assertEquals(Arrays.asList("Grammar Check", "Word Finder"), HomeActivity.appnamelist);
        // PromotionServer builds each icon URL from its own address, then /icons/, then the file
        // name taken from apps.txt.
        assertEquals(url("/icons/grammar%20check.png"), HomeActivity.appiconList.get(0));

        RecyclerView grid = laidOut(home.findViewById(R.id.style_grid));
        // The home grid has 4 columns, whereas the exit dialog's grid checked below has 3.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 1 is the second entry, so the tap must open appopenlist.get(1), the Word Finder
        // link.
        View item = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Word Finder", ((TextView) item.findViewById(R.id.app_name)).getText().toString());
        item.performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wordfinder", link.getDataString());
    }

    @Test
    public void failedOrBadAnswerLeavesPlaceholder() {
        MainAds.AppPromotion = url("/answer");
        // Three failures in one loop: a body that is not JSON, a well-formed answer with success 0
        // and no apps, and, for null, an icon path that no app names, which yields the 404 text
        // "no such icon".
        for (String bad : new String[] {"not json", "{\"success\":\"0\",\"video\":[]}", null}) {
            answer = bad;
            if (bad == null) {
                // answer stays null here, but /answer is no longer requested, because the URL now
                // points at the icons context.
                MainAds.AppPromotion = url("/icons/missing.png");
            }
            HomeActivity home = home();
            assertEquals(View.VISIBLE, home.findViewById(R.id.noserver_ad).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.server_ad).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.moreapptag).getVisibility());
        }
    }

    @Test
    public void offlineHomeHidesNativeAndFetchesNothing() {
        offline();
        // The static lists outlive a single activity, so this one is cleared first; if it is still
        // null afterwards, nothing was fetched.
        HomeActivity.appnamelist = null;
        HomeActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.nativeAds).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.noserver_ad).getVisibility());
        assertNull(HomeActivity.appnamelist);
    }

    @Test
    public void startOnlineBouncesAndOpensFirstActivity() {
        HomeActivity home = home();
        home.findViewById(R.id.startApp).performClick();
        // The animation is read back after the click, and its interpolator is pinned at both ends:
        // 0 at the start, and about 0.997 (within 0.001) rather than exactly 1 at the end.
        android.view.animation.Animation bounce = home.findViewById(R.id.startApp).getAnimation();
        assertEquals(0f, bounce.getInterpolator().getInterpolation(0f), 1e-6);
        assertEquals(0.997f, bounce.getInterpolator().getInterpolation(1f), 1e-3);
        assertEquals(FirstActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startOfflineOnlyToasts() {
        offline();
        HomeActivity home = home();
        home.findViewById(R.id.startApp).performClick();
        assertEquals("Please check your network connection...", ShadowToast.getTextOfLatestToast());
        // Offline, the click only shows the toast: no activity is queued to start.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backOpensExitDialogWithItsOwnGrid() {
        HomeActivity home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The idle comes after the dialog is fetched, so the dialog's grid is filled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = dialog.findViewById(R.id.style_grid_exit);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());

        // Cancel dismisses only the dialog; the home activity keeps running.
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Each back press builds a new dialog; pressing its btn_rate_us button finishes the home
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate_us).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyResumeReplacesTheInterstitialAndDismissalClearsIt() {
        // Both screens are expected to handle the interstitial in the same way, so one loop checks
        // each.
        for (Class<? extends Activity> screen : Arrays.asList(HomeActivity.class, SecondActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // Advancing the main looper by two seconds runs posted and delayed work, after which
            // fbinterstitialAd must be set.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Object first = ReflectionHelpers.getField(controller.get(), "fbinterstitialAd");
            assertNotNull(first);
            // Pausing and then resuming must create a new interstitial object rather than reuse
            // the first.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNotSame(first, ReflectionHelpers.getField(controller.get(), "fbinterstitialAd"));
            ((InterstitialAdListener) controller.get()).onInterstitialDismissed(null);
            assertNull(ReflectionHelpers.getField(controller.get(), "fbinterstitialAd"));
        }
    }
}
