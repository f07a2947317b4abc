/*
 * Binds ItemInfo entries to square cells in a RecyclerView. setItems copies the given list into
 * the adapter's own list and refreshes every row. createHolder inflates each cell, and bindHolder
 * puts an item's name and info into the holder's observable fields, which the cell layout reads.
 * Taps go to the single listener set through setOnItemClickListener.
 */
package com.cc.mystery.onepiece.wikia.views.items;

import android.databinding.ObservableField;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cc.mystery.onepiece.wikia.model.ItemInfo;
import com.cc.mystery.onepiece.wikia.databinding.ItemLayoutItemsViewBinding;
import com.cc.mystery.onepiece.wikia.utils.DisplayUtils;
import com.mystery.onepiece.wikia.R;

import java.util.ArrayList;

public class ItemsAdapter extends RecyclerView.Adapter {

    /**
     * This is the adapter's own list, so later changes to the caller's list do not change what is
     * shown.
     */
    private ArrayList<ItemInfo> items = new ArrayList<>();
    public OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter uses the raw holder type, so holders are cast back. The cast holds because
        // every holder comes from createHolder.
        bindHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(ArrayList<ItemInfo> data) {
        items.clear();
        items.addAll(data);
        // Every row is redrawn, since no finer information about what changed is kept.
        notifyDataSetChanged();
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemLayoutItemsViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_layout_items_view, parent, false);
        return new ItemViewHolder(binding);
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set in bind and observed by the cell layout through setItem(this), so the text updates
         * whenever they change.
         */
        public ObservableField<String> title = new ObservableField<>();
        public ObservableField<String> subtitle = new ObservableField<>();

        public ItemViewHolder(ItemLayoutItemsViewBinding binding) {
            super(binding.getRoot());
            binding.setItem(this);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();

            // Width and height are both the screen width divided by 2.7, which makes the cells
            // square. On a screen 1080 pixels wide each side is 400 pixels, and about 2.7 cells
            // fit across.
            params.width = (int) (DisplayUtils.getScreenWidth(itemView.getContext()) / 2.7);
            params.height = (int) (DisplayUtils.getScreenWidth(itemView.getContext()) / 2.7);

            itemView.setLayoutParams(params);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows later moves of this holder. It is unknown until the list is laid out
                    // again after a change, and then the tap is ignored.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getAdapterPosition(), items.get(getAdapterPosition()));
                    }
                }
            });
        }

        public void bind(ItemInfo info) {
            this.title.set(info.getItemName());
            this.subtitle.set(info.getItemInfo());
        }
    }

    /**
     * Only one listener is held, so a new call replaces the old one. With no listener set, taps do
     * nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ItemInfo itemInfo);
    }
}
