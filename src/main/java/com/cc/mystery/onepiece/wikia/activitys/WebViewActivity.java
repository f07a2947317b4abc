/*
 * Shows one page in a WebView. The page is fetched over HTTP through ApiClient and rendered from
 * the returned HTML, with a banner ad and an interstitial around it. start() packs the url and
 * title into the Intent that onCreate reads back. Links tapped in the page are not followed in
 * place: each is handed to Navigator.openWebView, and any of them may trigger the interstitial.
 * Both ads show only while the AppPrefs timestamp has expired.
 */
package com.cc.mystery.onepiece.wikia.activitys;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.loopj.android.http.RequestParams;
import com.cc.mystery.onepiece.wikia.databinding.ActivityWebViewBinding;
import com.cc.mystery.onepiece.wikia.network.ApiClient;
import com.cc.mystery.onepiece.wikia.network.StringHandler;
import com.cc.mystery.onepiece.wikia.utils.AppPrefs;
import com.cc.mystery.onepiece.wikia.utils.Navigator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mystery.onepiece.wikia.R;

import java.util.Random;

public class WebViewActivity extends AppCompatActivity {

    private AdView adView;
    private InterstitialAd interstitialAd;

    private ActivityWebViewBinding binding;
    /**
     * Both defaults are replaced in onCreate by the Intent extras, which are null if the starter
     * left them out.
     */
    private String url="";
    private String title = "One Piece";

    private AppPrefs adHelper;

    /**
     * Entry point for opening a page; the extra keys url and title must match the ones onCreate
     * reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent (context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        binding.setActivity(this);
        adHelper = AppPrefs.getInstance (this);

        url = getIntent ().getStringExtra ("url");
        title = getIntent ().getStringExtra ("title");

        adView = findViewById(R.id.adView);
        // When the AppPrefs timestamp has not expired, the banner is never requested and is
        // removed from the layout with GONE.
        if (adHelper.isTimestampExpired ()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility (View.GONE);
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources ().getString (R.string.ads_mystery));
        // Reloading on close keeps one interstitial ready for showInterstitialRandomly.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });
        loadInterstitial();
        setTitle (title);
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
        // Installed before loadPage, so link taps in the fetched page go through webViewClient.
        binding.webView.setWebViewClient(webViewClient);
        loadPage ();
    }

    public void showInterstitialRandomly() {
        // One chance in four: nextInt(4) yields 0 to 3 and only 1 passes; after that the ad must
        // be loaded and the timestamp expired.
        if (new Random ().nextInt(4) == 1) {
            if (interstitialAd.isLoaded () && adHelper.isTimestampExpired ())
                interstitialAd.show ();
        }
    }

    private void loadInterstitial() {
        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Built when the activity is constructed, but it reads title at click time, so it sees the
     * value set in onCreate.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                // Title for the next page: a link such as page?name=Zoro opens with the title
                // Zoro, while a link without name reuses this activity's title.
                String name = Uri.parse (url).getQueryParameter ("name");
                if (!TextUtils.isEmpty(name))
                    Navigator.openWebView(WebViewActivity.this, url, name);
                else
                    Navigator.openWebView(WebViewActivity.this, url, title);
                showInterstitialRandomly ();
            }
            // Returning true stops this WebView from loading the link itself, even for an empty
            // url, where nothing else happens.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    };

    @Override
    protected void onResume() {
        super.onResume ();
        if (adView != null) {
            adView.resume ();
        }
    }

    @Override
    protected void onPause() {
        super.onPause ();
        if (adView != null) {
            adView.pause ();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        if (adView != null) {
            adView.destroy ();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow acts as back and finishes this page; true is returned for every item,
            // so each selection counts as handled here.
            case android.R.id.home:
                onBackPressed ();
                break;
        }
        return true;
    }

    /**
     * Fetches the page through ApiClient and passes the body, with its url as the base for relative
     * links, to loadDataWithBaseURL. On failure the spinner hides and the WebView stays blank.
     */
    private void loadPage() {
        binding.progressBar.setVisibility(View.VISIBLE);
        new ApiClient(new StringHandler () {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                binding.progressBar.setVisibility(View.GONE);
                binding.webView.loadDataWithBaseURL(url, content, "text/html; charset=utf-8", "utf-8", null);
            }

        }).get (url, new RequestParams());
    }


}
