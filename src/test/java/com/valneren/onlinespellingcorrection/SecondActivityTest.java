/*
 * Robolectric tests of the screens after the home screen: FirstActivity's next control,
 * SecondActivity's ad fallbacks online and offline, and its Start and Rate buttons. Each test
 * builds the activity with setup() and then idles the main looper, so posted ad errors arrive
 * before the asserts. The offline case reuses HomeActivityTest.offline().
 */
package com.valneren.onlinespellingcorrection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    private static SecondActivity second() {
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return second;
    }

    @Test
    public void firstActivityLeadsOnToSecond() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.next).performClick();
        assertEquals(SecondActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineSecondFallsBackToStartAppNativeAndBanner() {
        SecondActivity second = second();
        // The native ad's load fails through onError, so its view is gone and the StartApp native
        // block takes its place.
        assertEquals(View.GONE, second.findViewById(R.id.nativeAds).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.sNativeAds).getVisibility());
        ViewGroup ads2 = second.findViewById(R.id.ads2);
        // The banner is taken as the last child of ads2, so it must be added after the layout's
        // own children and aligned to the bottom of its parent.
        View banner = ads2.getChildAt(ads2.getChildCount() - 1);
        assertTrue(banner instanceof Banner);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void offlineSecondHidesBannerBlock() {
        // With the active network cleared, the bottom banner block is hidden and no Banner is
        // added to ads2.
        HomeActivityTest.offline();
        SecondActivity second = second();
        assertEquals(View.GONE, second.findViewById(R.id.btm1).getVisibility());
        assertEquals(0, ((ViewGroup) second.findViewById(R.id.ads2)).getChildCount());
    }

    @Test
    public void startOpensThirdActivity() {
        SecondActivity second = second();
        second.findViewById(R.id.start).performClick();
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(ThirdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());
        // Building ThirdActivity from the captured intent checks that the started screen can be
        // created and can inflate its layout.
        Robolectric.buildActivity(ThirdActivity.class, next).setup();
    }

    @Test
    public void rateOpensOwnStorePage() {
        SecondActivity second = second();
        second.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The link is the store page for this app's own package id.
        assertEquals("https://play.google.com/store/apps/details?id=com.valneren.onlinespellingcorrection",
                rate.getDataString());
    }
}
