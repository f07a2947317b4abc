/*
 * Hosts the main screen: a four-tab FragmentTabHost whose visible tab bar is a custom row of icons
 * and labels, plus an interstitial and a rewarded video ad. Each of the four click handlers
 * selects one tab by index and restyles all four icons and labels, so the tab order in onCreate
 * must match the index each handler uses. Both ads are loaded in onCreate and reloaded whenever
 * one is closed. A rewarded video saves a timestamp in AppPrefs, and every interstitial shown here
 * is also gated on AppPrefs.isTimestampExpired().
 */
package com.cc.mystery.onepiece.wikia.activitys;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.cc.mystery.onepiece.wikia.databinding.ActivityHomeBinding;
import com.cc.mystery.onepiece.wikia.fragments.ItemsFragment;
import com.cc.mystery.onepiece.wikia.journey.JourneyFragment;
import com.cc.mystery.onepiece.wikia.manga.ReadMangaFragment;
import com.cc.mystery.onepiece.wikia.person.PersonFragment;
import com.cc.mystery.onepiece.wikia.utils.AppPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mystery.onepiece.wikia.R;

import java.util.Random;

public class HomeActivity extends BaseActivity {

    /**
     * Generated from activity_home; gives direct access to the tab host, the tab bar and each
     * tab's icon and label.
     */
    private ActivityHomeBinding binding;
    private FragmentTabHost tabHost;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Shared AppPrefs instance; its saved timestamp decides whether interstitials may show.
     */
    private AppPrefs adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        binding.setActivity(this);
        adHelper = AppPrefs.getInstance (this);
        tabHost = binding.tabHost;
        // Must run before addTab; fragments go into the standard tabcontent container under the
        // support fragment manager.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // Indicators are empty because the visible tab bar is the binding's own icons and labels.
        // Tabs get indices 0 to 3 in this order: JourneyFragment, PersonFragment, ItemsFragment,
        // ReadMangaFragment.
        tabHost.addTab(tabHost.newTabSpec("hanhtrinh").setIndicator(""),
                JourneyFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("nhanvat").setIndicator(""),
                PersonFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("home_vatpham").setIndicator(""),
                ItemsFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("home_doctruyen").setIndicator(""),
                ReadMangaFragment.class, null);
        // Starts on tab 0 and applies its selected styling; the handler does not use its view
        // argument.
        onClickHanhTrinh(binding.mainTabBar);

        // The ad SDK is initialised with the app id before either ad object is created and loaded.
        MobileAds.initialize (this, getResources ().getString (R.string.ads_app_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources ().getString (R.string.ads_mystery));
        // Reloading on close keeps one interstitial ready for the next showInterstitial or
        // showInterstitialRandomly call.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });
        loadInterstitial();

        // Only the close and reward callbacks below do any work; the others are left empty.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance (this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Requests the next rewarded video so that showRewardedVideo has one ready.
                loadRewardedVideo();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Saves a timestamp through AppPrefs; showInterstitial and
                // showInterstitialRandomly only show an ad while isTimestampExpired() is true.
                adHelper.saveTimestamp ();
                Toast.makeText (HomeActivity.this, getResources ().getString (R.string.txt_watchvideo_done), Toast.LENGTH_LONG).show ();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        loadRewardedVideo();
    }

    /**
     * Shows only if an interstitial has finished loading and the AppPrefs timestamp has expired;
     * otherwise does nothing.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded() && adHelper.isTimestampExpired ())
            interstitialAd.show ();
    }

    /**
     * Does nothing if the rewarded video has not loaded yet, for example right after a close while
     * the reload is pending.
     */
    public void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded ())
            rewardedVideoAd.show ();
    }

    public void showInterstitialRandomly() {
        // nextInt(4) returns 0 to 3 and only 1 passes, so about one call in four goes on to the
        // loaded and timestamp checks.
        if (new Random ().nextInt(4) == 1) {
            if (interstitialAd.isLoaded () && adHelper.isTimestampExpired ())
                interstitialAd.show ();
        }
    }

    private void loadInterstitial() {
        // The null check allows calls before the interstitial is created; each call issues a fresh
        // AdRequest.
        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void loadRewardedVideo() {
        rewardedVideoAd.loadAd(getResources ().getString (R.string.ads_reward), new AdRequest.Builder().build());
    }

    /**
     * Tab 0 handler. The selected tab gets label colour #3F51B5, icon scale 1 and the homeSelected
     * text size; the other three get #444444, scale 0.8 and homeUnselected. Sizes are set in
     * pixels because getDimension already converts the dimen to pixels.
     */
    public void onClickHanhTrinh(View view) {
        tabHost.setCurrentTab(0);
        binding.txtJourney.setTextColor(Color.parseColor("#3F51B5"));
        binding.txtItems.setTextColor(Color.parseColor("#444444"));
        binding.txtTeam.setTextColor(Color.parseColor("#444444"));
        binding.txtManga.setTextColor(Color.parseColor("#444444"));
        binding.imgJourney.setScaleX(1f);
        binding.imgJourney.setScaleY(1f);
        binding.txtJourney.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeSelected));
        binding.imgTeam.setScaleX(0.8f);
        binding.imgTeam.setScaleY(0.8f);
        binding.txtTeam.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
        binding.imgItems.setScaleX(0.8f);
        binding.imgItems.setScaleY(0.8f);
        binding.txtItems.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
        binding.imgManga.setScaleX(0.8f);
        binding.imgManga.setScaleY(0.8f);
        binding.txtManga.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
    }

    /**
     * Tab 1 handler, for PersonFragment; highlights imgTeam and txtTeam and dims the rest the same
     * way as onClickHanhTrinh.
     */
    public void onClickToChuc(View view) {
        tabHost.setCurrentTab(1);
        binding.txtJourney.setTextColor(Color.parseColor("#444444"));
        binding.txtTeam.setTextColor(Color.parseColor("#3F51B5"));
        binding.txtItems.setTextColor(Color.parseColor("#444444"));
        binding.txtManga.setTextColor(Color.parseColor("#444444"));
        binding.imgJourney.setScaleX(0.8f);
        binding.imgJourney.setScaleY(0.8f);
        binding.txtJourney.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
        binding.imgTeam.setScaleX(1f);
        binding.imgTeam.setScaleY(1f);
        binding.txtTeam.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeSelected));
        binding.imgItems.setScaleX(0.8f);
        binding.imgItems.setScaleY(0.8f);
        binding.txtItems.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
        binding.imgManga.setScaleX(0.8f);
        binding.imgManga.setScaleY(0.8f);
        binding.txtManga.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
    }

    /**
     * Tab 2 handler, for ItemsFragment; highlights imgItems and txtItems and dims the other three.
     */
    public void onClickVatPham(View view) {
        tabHost.setCurrentTab(2);
        binding.txtJourney.setTextColor(Color.parseColor("#444444"));
        binding.txtTeam.setTextColor(Color.parseColor("#444444"));
        binding.txtItems.setTextColor(Color.parseColor("#3F51B5"));
        binding.txtManga.setTextColor(Color.parseColor("#444444"));
        binding.imgJourney.setScaleX(0.8f);
        binding.imgJourney.setScaleY(0.8f);
        binding.txtJourney.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
        binding.imgTeam.setScaleX(0.8f);
        binding.imgTeam.setScaleY(0.8f);
        binding.txtTeam.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
        binding.imgItems.setScaleX(1f);
        binding.imgItems.setScaleY(1f);
        binding.txtItems.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeSelected));
        binding.imgManga.setScaleX(0.8f);
        binding.imgManga.setScaleY(0.8f);
        binding.txtManga.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
    }

    /**
     * Tab 3 handler, for ReadMangaFragment; highlights imgManga and txtManga. A new tab needs its
     * own handler and a matching line in each of the others.
     */
    public void onClickReadManga(View view) {
        tabHost.setCurrentTab(3);
        binding.txtJourney.setTextColor(Color.parseColor("#444444"));
        binding.txtTeam.setTextColor(Color.parseColor("#444444"));
        binding.txtItems.setTextColor(Color.parseColor("#444444"));
        binding.txtManga.setTextColor(Color.parseColor("#3F51B5"));
        binding.imgJourney.setScaleX(0.8f);
        binding.imgJourney.setScaleY(0.8f);
        binding.txtJourney.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
        binding.imgTeam.setScaleX(0.8f);
        binding.imgTeam.setScaleY(0.8f);
        binding.txtTeam.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
        binding.imgItems.setScaleX(0.8f);
        binding.imgItems.setScaleY(0.8f);
        binding.txtItems.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeUnselected));
        binding.imgManga.setScaleX(1f);
        binding.imgManga.setScaleY(1f);
        binding.txtManga.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.homeSelected));
    }

    @Override
    public void onResume() {
        // The rewarded ad object gets each lifecycle event of this activity: resume here, and
        // pause and destroy below.
        rewardedVideoAd.resume (this);
        super.onResume();
    }

    @Override
    public void onPause() {
        rewardedVideoAd.pause (this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded ad before the activity is torn down.
        rewardedVideoAd.destroy (this);
        super.onDestroy();
    }
}
