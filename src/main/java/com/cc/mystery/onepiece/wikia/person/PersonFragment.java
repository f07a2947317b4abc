/*
 * Fetches grouped person data over HTTP and shows it through PersonAdapter in a two-column
 * staggered grid. The first onCreateView inflates the layout, sets up the grid and click handling,
 * and starts loadPersons. Later calls reuse the cached view, so the load runs once per fragment
 * instance. loadPersons flattens each group into its title string followed by its Team entries,
 * and replaces the adapter's contents with that list. Tapping a person hands its URL and info text
 * to BaseFragment.openContent.
 */
package com.cc.mystery.onepiece.wikia.person;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.cc.mystery.onepiece.wikia.BuildConfig;
import com.cc.mystery.onepiece.wikia.activitys.BaseFragment;
import com.cc.mystery.onepiece.wikia.databinding.FragmentPersonBinding;
import com.cc.mystery.onepiece.wikia.model.Team;
import com.cc.mystery.onepiece.wikia.network.ApiClient;
import com.cc.mystery.onepiece.wikia.network.JsonObjectHandler;
import com.cc.mystery.onepiece.wikia.utils.DriveLinks;
import com.mystery.onepiece.wikia.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonFragment extends BaseFragment {

    private PersonAdapter adapter;
    private View rootView;
    private FragmentPersonBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person, container, false);
            rootView = binding.getRoot();
            RecyclerView recyclerView = binding.recyclerView;
            adapter = new PersonAdapter();

            // Two vertical columns; PersonAdapter casts each cell's layout params to the staggered
            // grid's type, so this layout manager is required.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new PersonAdapter.OnPersonClickListener() {
                @Override
                public void onPersonClick(int position, Team person) {
                    // Passes the team's URL and its info text, not its name, to openContent.
                    openContent(person.getTeamUrl(), person.getTeamInfo());
                }
            });
            loadPersons();
        } else {
            // Reuse the cached view; detach it from its previous parent first.
            try {
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    private void loadPersons() {
        // The spinner stays visible until the success or failure callback hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        // A GET to the download prefix, followed by the DriveLinks cid and the person suffix, with
        // empty request parameters.
        new ApiClient(new JsonObjectHandler(){

            @Override
            public void onFailure(int statusCode, JSONObject jsonObject, Throwable throwable) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                binding.progressBar.setVisibility(View.GONE);
                // A null body leaves the adapter's current items unchanged.
                if (jsonObject != null) {
                    // Flatten groups into a list of title strings followed by their persons.
                    ArrayList<Object> items = new ArrayList<>();
                    JSONArray array = jsonObject.optJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject group = array.optJSONObject(i);
                        // For example, groups A with two persons and B with one become ["A", p1,
                        // p2, "B", p3], so each title sits directly before its members.
                        items.add(group.optString("group_title"));
                        JSONArray jsonArray = group.optJSONArray("group_data");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            items.add(Team.fromJson(jsonArray.optJSONObject(j)));
                        }
                    }
                    // The adapter copies this list and redraws it all at once.
                    adapter.setItems(items);
                }
            }
        }).get(BuildConfig.DOWNLOAD_URL_PREFIX + DriveLinks.getInstance().getCid() + DriveLinks.getInstance().getPersonLinkSuffix(), new RequestParams());

    }
}
