/*
 * Holds the ad identifiers and promotion endpoint as non-final public static Strings; the
 * Facebook, Unity and StartApp entries are read by HomeActivity and SecondActivity when they
 * create or initialise ads, and AppPromotion by GetAppList.
 */
package com.valneren.onlinespellingcorrection;

public class MainAds {
    public static String fb_Banner="YOUR_FB_BANNER_PLACEMENT_ID",
            fb_Interstitial="YOUR_FB_INTERSTITIAL_PLACEMENT_ID",
            fb_Native="YOUR_FB_NATIVE_PLACEMENT_ID";
    public static  String admob_Banner="ca-app-pub-3940256099942544/6300978111",
            admob_Interstitial="ca-app-pub-3940256099942544/1033173712",
            admob_Native="ca-app-pub-3940256099942544/2247696110",
                         UnityAds="YOUR_UNITY_GAME_ID",
            Start_Ads="YOUR_STARTAPP_APP_ID";

    public static String PrivacyPolicy="https://docs.google.com/document/d/YOUR_PRIVACY_POLICY_DOC_ID/edit";
    public static String MoreApps="Demo+Studio";
    // Where HomeActivity fetches its promoted apps from.
    public static String AppPromotion="https://apppromotion.example/api/video_subcategory.php?category=app1";
}
