/*
 * Runs the launch screen: it shows a Facebook native ad, fetches a JSON list of promoted apps into
 * a grid, and, when the start image is tapped, opens FirstActivity and then shows an interstitial.
 * onCreate wires the views, creates the shared progress dialog and runs GetAppList with "home".
 * The back button builds an exit dialog and runs GetAppList again with "exit", and onPostExecute
 * reads the shared callstatus field to pick which grid to fill. Each resume schedules loadAds two
 * seconds later to replace the Facebook interstitial, and showInterstitial falls back from
 * Facebook to Unity to StartApp.
 */
package com.valneren.onlinespellingcorrection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing InterstitialAdListener makes the activity itself the listener for fbinterstitialAd;
 * of its callbacks only onInterstitialDismissed does any work.
 */
public class HomeActivity extends Activity implements InterstitialAdListener {

    Animation bounce;
    private InterstitialAd fbinterstitialAd;
    /**
     * One static listener is passed to every UnityAds.initialize call, and all its callbacks are
     * empty, so Unity readiness is learned only by polling UnityAds.isReady in showInterstitial.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    RecyclerView frame_grid,frame_grid_exit;
    LinearLayout server_ad;
    RelativeLayout noserver_ad,animationview;
    LinearLayout moreapptag;
    /**
     * These three lists are replaced together on each successful response and stay index-aligned:
     * entry i of each comes from the same enabled JSON item.
     */
    public static ArrayList<String> appnamelist;
    public static ArrayList<String> appiconList;
    public static ArrayList<String> appopenlist;

    /**
     * Created in onCreate before the first GetAppList runs, because onPreExecute, onPostExecute
     * and onDestroy all use it without a null check.
     */
    ProgressDialog pDialog;
    HttpURLConnection httpURLConnection;
    FrameGridAdapter frameGridAdapter;
    private NativeAd nativeAd;
    private final Handler handler = new Handler();

    ImageView startApp;
    RelativeLayout  NativeAdsStartApp;
    RelativeLayout nativeAdContainer;
    /**
     * Written by doInBackground from the task argument ("home" or "exit") and read by
     * onPostExecute to choose the grid.
     */
    String callstatus;
    private Animation mFadeInScale;
    private Animation mFadeOut;
    private Animation mFadeIn;

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one after onCreate, queues a reload 2000 ms later;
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
        // The pending reload, the spinner and the ads hold this activity, so they go with it.
        handler.removeCallbacksAndMessages(null);
        pDialog.dismiss();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void loadAds() {
        UnityAds.initialize(HomeActivity.this, MainAds.UnityAds, unityAdsListener);
        // Load a new fbinterstitial
        if (fbinterstitialAd != null) {
            // The old interstitial is released before a new one is made, so at most one Facebook
            // interstitial is alive at a time.
            fbinterstitialAd.destroy();
            this.fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is inflated into the
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        // StartApp is initialised here because showInterstitial may call StartAppAd.showAd as its
        // last fallback.
        StartAppSDK.init(this, MainAds.Start_Ads, true);
        nativeAdContainer = findViewById(R.id.nativeAds);
        // The native ad is requested only with a connection; without one its container is hidden
        // and never filled.
        if (CheckInternet.isNetworkAvailable(HomeActivity.this)) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            AdLoadNative();
        } else {
            nativeAdContainer = findViewById(R.id.nativeAds);
            nativeAdContainer.setVisibility(View.GONE);
        }
        // The promoted-apps block stays hidden, and the placeholder shown, until onPostExecute
        // finds at least one enabled app.
        server_ad = findViewById(R.id.server_ad);
        server_ad.setVisibility(View.GONE);
        noserver_ad = findViewById(R.id.noserver_ad);
        noserver_ad.setVisibility(View.VISIBLE);
        pDialog = new ProgressDialog(HomeActivity.this);
        moreapptag=findViewById(R.id.moreapptag);
        moreapptag.setVisibility(View.GONE);

        if (isNetworkAvailable()) {
            // animationview and frame_grid are looked up under the same check that starts the
            // "home" task, so the home branch of onPostExecute finds frame_grid assigned.
            animationview=findViewById(R.id.animationview);
        frame_grid = findViewById(R.id.style_grid);
        new GetAppList().execute("home");
        bounce = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.sample_animation);
        animationview.setAnimation(bounce);
    }
        startApp=findViewById(R.id.startApp);
        startApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable()) {

                    // Each tap reloads bounce from R.anim.bounce, replacing the sample animation
                    // stored in the field, and gives it the custom interpolator.
                    bounce = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.bounce);
                    // Use bounce interpolator with amplitude 0.2 and frequency 20
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    bounce.setInterpolator(interpolator);
                    startApp.startAnimation(bounce);
                    // FirstActivity is started first and the interstitial is shown right after it.
                    Intent startActivity = new Intent(HomeActivity.this, FirstActivity.class);
                    startActivity(startActivity);
                    showInterstitial();
                } else {

                    Toast.makeText(HomeActivity.this, "Please check your network connection...", Toast.LENGTH_LONG).show();

                }

            }
        });

    }

    public boolean isNetworkAvailable() {
        return CheckInternet.isNetworkAvailable(this);
    }

    @Override
    public void onBackPressed() {
        ExitApp();
    }

    public void ExitApp() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.rate_dialog, null);
        alertDialogBuilder.setView(layout);
        final Button btn_exit = layout.findViewById(R.id.btn_rate_us);
        Button btn_cancel = layout.findViewById(R.id.btn_cancle);

        final TextView uppertext=layout.findViewById(R.id.uppertext);

        // The exit grid comes from the freshly inflated dialog layout, so each ExitApp call points
        // the field at a new grid, and the "exit" task fills whichever grid is current when it
        // finishes.
        frame_grid_exit = layout.findViewById(R.id.style_grid_exit);
        // Without a connection no task runs and the exit grid stays empty.
        if(isNetworkAvailable()) {
            new GetAppList().execute("exit");
        }
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_medium.otf");
        btn_exit.setTypeface(type);
        btn_cancel.setTypeface(type);
        uppertext.setTypeface(type);

        final AlertDialog dialog = alertDialogBuilder.create();

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HomeActivity.super.onBackPressed runs Activity's default back handling rather
                // than this class's override, which would only open another exit dialog.
                HomeActivity.super.onBackPressed();
                finish();
                dialog.cancel();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Keeps the NativeAd in the nativeAd field, which onDestroy releases. Any load error switches
     * to the sNativeAds container.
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
                // Any native load error hides the Facebook container and reveals the sNativeAds
                // container instead.
                NativeStart();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is rendered with the 300-high template and appended to the nativeAds
                // container; each successful load adds one view.
                View adView = NativeAdView.render(HomeActivity.this, nativeAd,NativeAdView.Type.HEIGHT_300);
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

    private void NativeStart() {
        nativeAdContainer = findViewById(R.id.nativeAds);
        nativeAdContainer.setVisibility(View.GONE);

        NativeAdsStartApp = findViewById(R.id.sNativeAds);
        NativeAdsStartApp.setVisibility(View.VISIBLE);

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Releasing and nulling the ad here makes showInterstitial skip Facebook until the next
        // onResume reload creates a new one.
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }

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
     * Tries, in order, a loaded Facebook interstitial, a ready Unity ad, then a StartApp ad; every
     * branch shows the same toast first.
     */
    private void showInterstitial() {
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(HomeActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else {
            if (UnityAds.isReady()) {
                Toast.makeText(HomeActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
                UnityAds.show(HomeActivity.this);
            } else {
                Toast.makeText(HomeActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(this);
            }
        }
    }
    /**
     * Load errors are ignored, so a failed interstitial simply reports isAdLoaded false and
     * showInterstitial falls back to Unity or StartApp.
     */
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
    //Gettings Applist
    private class GetAppList extends AsyncTask<String, Void,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Getting Data ...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the spinner blocks the screen until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {
            // Lines are appended without newlines after a leading space, which JSONObject skips;
            // for example the lines {"success":"1", and "video":[]} become
            // {"success":"1","video":[]} preceded by one space.
            String FinalData=" ";
            callstatus=args[0];
            try {
                URL url = new URL(MainAds.AppPromotion);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader readApiResponse = new BufferedReader(new InputStreamReader(inputStream,"iso-8859-1"));
                String line;
                while ((line = readApiResponse.readLine()) != null) {
                    FinalData = FinalData + line;
                }
                Log.d("Data is.....",FinalData);
                readApiResponse.close();
                inputStream.close();
                return FinalData;
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                // The connection is disconnected on both the success and the failure path.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            // Any IOException, including an HTTP error status, which makes getInputStream throw,
            // ends here with null.
            return null;
        }

        @Override
        @SuppressLint("LongLogTag")
        public void onPostExecute(String result) {
            pDialog.dismiss();
            // A null result only dismisses the spinner; lists and views keep their previous state.
            if (result != null) {
                Log.d("GETTING JSON IS", result);
                try {
                    JSONObject mainObject = new JSONObject(result);
                    // A missing "success" key throws, and the outer catch leaves everything
                    // unchanged.
                    String getSuccess = mainObject.getString("success");
                    // Any value other than "1" leaves the lists and views untouched.
                    if (Objects.equals(getSuccess, "1")) {
                        try {
                            // The lists are replaced before the array is read, so a missing
                            // "video" key leaves them empty while the views stay as they were.
                            appnamelist = new ArrayList<>();
                            appiconList = new ArrayList<>();
                            appopenlist = new ArrayList<>();
                            JSONArray jArray = mainObject.getJSONArray("video");
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject obj = jArray.getJSONObject(i);
                                // Only items whose enabled_status is exactly "yes" are kept; an
                                // item missing a key throws and ends the loop with the lists
                                // partly filled.
                                if (obj.getString("enabled_status").equals("yes")) {
                                    appnamelist.add(obj.getString("subcategory"));
                                    String newurl=obj.getString("subcategory_icon");
                                    // Spaces in the icon path are percent-encoded, so "my
                                    // icon.png" becomes "my%20icon.png".
                                    newurl=newurl.replace(" ","%20");
                                    appiconList.add(newurl);
                                    appopenlist.add(obj.getString("vid_url"));
                                    Log.d("====>>", "onPostExecute: alexsmithiiiiiiiiiiiiiii " + appnamelist + appiconList+appopenlist);
                                }

                            }

                            // With zero enabled items the placeholder stays visible and the
                            // more-apps tag stays hidden.
                            if (appiconList.size() >= 1) {
                                server_ad.setVisibility(View.VISIBLE);
                                noserver_ad.setVisibility(View.INVISIBLE);
                                moreapptag.setVisibility(View.VISIBLE);
                            }
                            // The home grid uses 4 columns, the exit grid below uses 3; each
                            // branch builds its own adapter and stores it in frameGridAdapter.
                            if(callstatus.equals("home")){
                                GridLayoutManager grd_layout = new GridLayoutManager(HomeActivity.this, 4);
                            frame_grid.setLayoutManager(grd_layout);
                            frameGridAdapter = new FrameGridAdapter(HomeActivity.this);
                            Log.d("Data Receive from :::>>>", "" + frameGridAdapter );
                            frame_grid.setAdapter(frameGridAdapter);
                        }

                            if(callstatus.equals("exit")) {
                                GridLayoutManager grd_layout = new GridLayoutManager(HomeActivity.this, 3);
                                frame_grid_exit.setLayoutManager(grd_layout);
                                frameGridAdapter = new FrameGridAdapter(HomeActivity.this);
                                frame_grid_exit.setAdapter(frameGridAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        /**
         * Both defaults are always overwritten, since the only constructor sets both fields.
         */
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time) {
            // Computes 1 - e^(-t/amplitude)·cos(frequency·t); with 0.2 and 20 it gives 0 at t=0,
            // about 1.456 at t≈0.157 where the cosine first reaches -1, and about 0.997 at t=1, so
            // the motion overshoots and settles near 1.
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }
}
