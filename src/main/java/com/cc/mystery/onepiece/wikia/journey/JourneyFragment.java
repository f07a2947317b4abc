/*
 * Shows a vertical list of journey places fetched over HTTP, and can also insert native ads into
 * that list. The first onCreateView inflates the layout, wires the RecyclerView, adapter and click
 * listener, and starts loadJourney. Later calls return the same cached view, so the list and its
 * downloaded data outlive view recreation. loadJourney builds the URL from BuildConfig and
 * DriveLinks, parses the "data" array into Place objects with alternating sides, and hands the
 * whole list to the adapter. loadAds asks the Google Mobile Ads AdLoader for several native ads
 * and adds each one as it arrives.
 */
package com.cc.mystery.onepiece.wikia.journey;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.cc.mystery.onepiece.wikia.BuildConfig;
import com.cc.mystery.onepiece.wikia.activitys.BaseFragment;
import com.cc.mystery.onepiece.wikia.databinding.FragmentJourneyBinding;
import com.cc.mystery.onepiece.wikia.model.Place;
import com.cc.mystery.onepiece.wikia.network.ApiClient;
import com.cc.mystery.onepiece.wikia.network.JsonObjectHandler;
import com.cc.mystery.onepiece.wikia.utils.DriveLinks;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mystery.onepiece.wikia.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JourneyFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private JourneyAdapter adapter;
    private View rootView;
    private FragmentJourneyBinding binding;
    /**
     * Counts the native ads delivered so far. It is raised before each insert, so the first ad
     * goes to adapter index 1, the second to 2, and so on.
     */
    private int adIndex = 0;
    private AdLoader adLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment keeps rootView across view recreations, so inflation, adapter setup and the
        // network load run once per fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_journey, container, false);
            rootView = binding.getRoot();
            recyclerView = binding.recyclerView;
            adapter = new JourneyAdapter(getActivity());

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);

            // Exposes the fragment to the layout's binding expressions.
            binding.setFragment(this);

            adapter.setOnItemClickListener(new JourneyAdapter.OnJourneyClickListener() {
                @Override
                public void onComingSoonClick(View view) {
                    Toast.makeText(getActivity(), "Đang cập nhật", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onItemClick(View view, Place item) {
                    // Passes the tapped place's URL and name to BaseFragment.openContent.
                    openContent(item.getPlaceUrl(), item.getPlaceName());
                }
            });
            loadJourney();
        } else {
            // Reuse the cached view; detach it from its previous parent first.
            try {
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            } catch (Exception e) {
                // When the cached view has no parent, getParent() returns null and the call
                // throws. The exception is caught and only printed, and the view is still
                // returned.
                e.printStackTrace();
            }
        }
        return rootView;
    }

    private void loadJourney() {
        // The spinner stays visible until the success or failure callback hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        // A GET to the download prefix, followed by the DriveLinks cid and the journey suffix,
        // with empty request parameters.
        new ApiClient(new JsonObjectHandler(){

            @Override
            public void onFailure(int statusCode, JSONObject jsonObject, Throwable throwable) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                binding.progressBar.setVisibility(View.GONE);
                // A null body leaves whatever the adapter already holds.
                if (jsonObject != null) {
                    JSONArray array = jsonObject.optJSONArray("data");
                    ArrayList<Place> items = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        Place item = Place.fromJson(array.optJSONObject(i));
                        // Even indices go left and odd ones right: 0 is LEFT, 1 is RIGHT, 2 is
                        // LEFT, which alternates the timeline.
                        item.setSide(i % 2 == 0 ? Place.Side.LEFT : Place.Side.RIGHT);
                        items.add(item);
                    }
                    adapter.setItems(items);
                }
            }
        }).get(BuildConfig.DOWNLOAD_URL_PREFIX + DriveLinks.getInstance().getCid() + DriveLinks.getInstance().getJourneyLinkSuffix(), new RequestParams());
    }

    /**
     * Requests count native ads in one loadAds call. Each delivered ad is inserted at the next
     * adIndex, and failures are only logged with the count.
     */
    private void loadAds(final int count) {
        adLoader = new AdLoader.Builder(getActivity(), getString(R.string.ads_mystery))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.e("Bao", "------------------------" + count);
                        // Incrementing first keeps index 0 for a real item.
                        adIndex = adIndex + 1;
                        adapter.addNativeAd(adIndex, unifiedNativeAd);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("Bao", "++++++++++" + count);
                    }
                }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }
}
