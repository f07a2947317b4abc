/*
 * A titled horizontal strip of items. Each constructor inflates the layout and sets up a
 * RecyclerView with an ItemsAdapter, and setData fills in the title and the list. Tapping an item
 * opens its URL in WebViewActivity when it has one, then calls showInterstitialRandomly on the
 * hosting HomeActivity.
 */
package com.cc.mystery.onepiece.wikia.views.items;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cc.mystery.onepiece.wikia.model.ItemInfo;
import com.cc.mystery.onepiece.wikia.activitys.HomeActivity;
import com.cc.mystery.onepiece.wikia.activitys.WebViewActivity;
import com.cc.mystery.onepiece.wikia.databinding.LayoutItemsViewBinding;
import com.mystery.onepiece.wikia.R;

import java.util.ArrayList;

public class ItemGroupView extends LinearLayout {
    private ItemsAdapter adapter;
    private LayoutItemsViewBinding binding;

    public ItemGroupView(Context context) {
        super(context);
        init(context);
    }

    public ItemGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        // The layout is inflated without attaching and then added as the only child of this view.
        // The view itself is also set as the binding's item variable.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_items_view, this, false);
        binding.setItem(this);
        addView(binding.getRoot());

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        adapter = new ItemsAdapter();
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ItemInfo item) {
                // An item with no URL opens nothing, but the interstitial call below still runs on
                // every tap. The context must be a HomeActivity, or the cast throws.
                if (!TextUtils.isEmpty(item.getItemUrl())) {
                    WebViewActivity.start(context, item.getItemUrl(), item.getItemName());
                }

                ((HomeActivity) context).showInterstitialRandomly();
            }
        });
    }

    public void setData(String title, ArrayList<ItemInfo> data) {
        // Replaces any items shown before rather than adding to them.
        binding.title.setText(title);
        adapter.setItems(data);
    }
}
