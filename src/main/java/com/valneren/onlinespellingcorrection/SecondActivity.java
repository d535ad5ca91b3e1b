/*
 * Shows a screen whose start image leads to ThirdActivity and whose rate image opens this app's
 * Play Store page, framed by a Facebook native ad and a Facebook banner. onCreate requests both
 * ads; a native error swaps to the sNativeAds container, a banner error adds a StartApp banner to
 * the same ads2 container, and no connection hides the btm1 block. Each resume reloads the
 * Facebook interstitial after two seconds, and showInterstitial tries Facebook, then Unity, then
 * StartApp. onDestroy cancels the pending reload and destroys the ads.
 */
package com.valneren.onlinespellingcorrection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * As the InterstitialAdListener for fbinterstitialAd, the activity acts only on dismissal; the
 * other callbacks are empty.
 */
public class SecondActivity extends AppCompatActivity implements InterstitialAdListener {

    ImageView Start,RateApp;
    private InterstitialAd fbinterstitialAd;
    private NativeAd nativeAd;
    private AdView adView;
    private final Handler handler = new Handler();
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    RelativeLayout  NativeAdsStartApp;
    RelativeLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // The native ad is requested with no connection check, unlike the banner, whose method
        // decides by itself whether to load or hide its block.
        AdLoadNative();
        AdLoadBanner2();
      Start = findViewById(R.id.start);
      RateApp=findViewById(R.id.rate);


        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is attempted before ThirdActivity is started.
                showInterstitial();
                Intent intent=new Intent(SecondActivity.this,ThirdActivity.class);
                startActivity(intent);

            }
        });
        RateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = getPackageName();
                // The Play Store details page opens for this app's own package.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(viewIntent);
            }
        });
    }

    /**
     * The NativeAd is kept in the nativeAd field so onDestroy can release it; any load error
     * switches to the sNativeAds container.
     */
    private void AdLoadNative(){
        nativeAd = new NativeAd(this, MainAds.fb_Native);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                NativeStart();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders with the 300-high template and appends to the nativeAds container, one
                // view per successful load.
                View adView = NativeAdView.render(SecondActivity.this, nativeAd,NativeAdView.Type.HEIGHT_300);
                nativeAdContainer = findViewById(R.id.nativeAds);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();

    }

    /**
     * Only swaps visibility: the Facebook container is hidden and the sNativeAds container shown.
     */
    private void NativeStart() {
        nativeAdContainer = findViewById(R.id.nativeAds);
        nativeAdContainer.setVisibility(View.GONE);

        NativeAdsStartApp = findViewById(R.id.sNativeAds);
        NativeAdsStartApp.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first after onCreate, queues a reload 2000 ms later;
        // onDestroy removes any reload still queued.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // The pending reload and the ads hold this activity, so they go with it.
        handler.removeCallbacksAndMessages(null);
        // nativeAd is assigned unconditionally in onCreate, so it is destroyed here without a null
        // check, while the banner may never have been created.
        nativeAd.destroy();
        if (adView != null) {
            adView.destroy();
        }
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void loadAds() {

        UnityAds.initialize(SecondActivity.this, MainAds.UnityAds, unityAdsListener);
        // Load a new fbinterstitial
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            this.fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // After dismissal the ad is gone until the next onResume reload, so showInterstitial falls
        // back to Unity or StartApp meanwhile.
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * A single static listener is shared by every initialize call; its callbacks are all empty, so
     * readiness is checked only through UnityAds.isReady.
     */
    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }

    /**
     * Priority is a loaded Facebook interstitial, then a ready Unity ad, then StartApp; each
     * branch shows the same toast before its ad.
     */
    private void showInterstitial() {
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(SecondActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else {
            if (UnityAds.isReady()) {
                Toast.makeText(SecondActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
                UnityAds.show(SecondActivity.this);
            } else {
                Toast.makeText(SecondActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
             StartAppAd.showAd(this);
            }
        }
    }

    private void AdLoadBanner2() {
        // With a connection the Facebook banner goes into the ads2 container; without one the
        // whole btm1 block is hidden and no banner is made.
        if (CheckInternet.isNetworkAvailable(this)) {
            adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    // On a banner error a StartApp banner, sized to its content and aligned to the
                    // container bottom, is added to the same ads2 container.
                    RelativeLayout adContainer = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(SecondActivity.this);
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    adContainer.addView(startAppBanner, bannerParameters);

                }
            });
        }else {
            RelativeLayout admain = findViewById(R.id.btm1);
            admain.setVisibility(View.GONE);
        }
    }

}
