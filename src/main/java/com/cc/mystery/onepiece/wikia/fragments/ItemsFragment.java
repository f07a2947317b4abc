/*
 * Shows groups of items fetched as JSON, plus two buttons that open more content. onCreateView
 * inflates the layout, wires both buttons to onClick and starts loadItems, but only on the first
 * call. Later calls return the same cached view, so the request runs once. loadItems hides the
 * list behind a progress bar and fetches from a URL built from the build-config prefix, the
 * DriveLinks id and the items suffix. On success it turns each group into an ItemGroupView and
 * appends it to the container.
 */
package com.cc.mystery.onepiece.wikia.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.cc.mystery.onepiece.wikia.model.ItemInfo;
import com.cc.mystery.onepiece.wikia.BuildConfig;
import com.cc.mystery.onepiece.wikia.activitys.BaseFragment;
import com.cc.mystery.onepiece.wikia.databinding.FragmentItemsBinding;
import com.cc.mystery.onepiece.wikia.network.ApiClient;
import com.cc.mystery.onepiece.wikia.network.JsonObjectHandler;
import com.cc.mystery.onepiece.wikia.utils.DriveLinks;
import com.cc.mystery.onepiece.wikia.views.items.ItemGroupView;
import com.mystery.onepiece.wikia.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both fields outlive each onCreateView call, so the inflated view and the groups already
     * added to it are kept when the fragment's view is created again.
     */
    private FragmentItemsBinding binding;
    private View rootView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_items, container, false);
            rootView = binding.getRoot();

            binding.vivreCard.setOnClickListener(this);
            binding.belly.setOnClickListener(this);

            loadItems();
        } else {
            // Reuse the cached view; detach it from its previous parent first
            try {
                // A view can have only one parent, so the cached view is removed from the
                // container it was last in before the framework adds it again. If it has no
                // parent, getParent gives null and the resulting exception is caught and printed.
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            } catch (Exception e) {

                e.printStackTrace();

            }
        }
        return rootView;
    }

    private void loadItems() {
        // The progress bar stays up until one of the two callbacks runs. Both callbacks show the
        // list again, so a failed request also ends with the list visible, though empty.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.GONE);
        // The URL is the build-config prefix followed by the DriveLinks id and the items suffix.
        // The handler's callbacks run once the response arrives, not inside this call.
        new ApiClient(new JsonObjectHandler() {
            @Override
            public void onFailure(int statusCode, JSONObject response, Throwable throwable) {
                binding.progressBar.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                binding.progressBar.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);
                // response is null when the body was not a JSON object, and the container then
                // stays empty. The expected shape is {"data": [{"group_title": ..., "group_data":
                // [item, ...]}, ...]}, with one view per group in array order.
                if (response != null) {
                    JSONArray data = response.optJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.optJSONObject(i);
                        String title = jsonObject.optString("group_title");
                        JSONArray group_data = jsonObject.optJSONArray("group_data");
                        ArrayList<ItemInfo> items = new ArrayList<>();

                        for (int j = 0; j < group_data.length(); j++) {
                            items.add(ItemInfo.fromJson(group_data.optJSONObject(j)));
                        }

                        // getActivity() is the context here, and ItemGroupView casts it to
                        // HomeActivity when an item is tapped.
                        ItemGroupView itemGroupView = new ItemGroupView(getActivity());
                        itemGroupView.setData(title, items);

                        binding.viewDevilFruit.addView(itemGroupView);
                    }
                }
            }
        }).get(BuildConfig.DOWNLOAD_URL_PREFIX + DriveLinks.getInstance().getCid() + DriveLinks.getInstance().getItemsLinkSuffix(), new RequestParams());
    }

    @Override
    public void onClick(View v) {
        // Each button opens content at prefix + id + its own suffix, labelled with the given
        // title. Any other id is ignored.
        switch (v.getId()) {
            case R.id.vivreCard:
                openContent(BuildConfig.DOWNLOAD_URL_PREFIX + DriveLinks.getInstance().getCid() + DriveLinks.getInstance().getVivreCardLinkSuffix(), "Vivre Card");
                break;
            case R.id.belly:
                openContent(BuildConfig.DOWNLOAD_URL_PREFIX + DriveLinks.getInstance().getCid() + DriveLinks.getInstance().getBellyLinkSuffix(), "Belly");
                break;
        }
    }
}
