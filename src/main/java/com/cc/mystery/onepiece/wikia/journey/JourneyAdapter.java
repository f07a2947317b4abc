/*
 * Feeds the journey RecyclerView from one list that mixes Place objects and native ads, with a
 * header row in front, so adapter position p reads items index p - 1. getItemViewType picks
 * header, left, right or ad from that item. onCreateViewHolder inflates a data-bound row for the
 * first three types and an empty frame for ads. onBindViewHolder gives each bound row new
 * view-model objects that carry the current listener. setItems replaces the whole list, which also
 * drops any ads added before it.
 */
package com.cc.mystery.onepiece.wikia.journey;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cc.mystery.onepiece.wikia.databinding.JourneyHeaderBinding;
import com.cc.mystery.onepiece.wikia.databinding.JourneyLeftBinding;
import com.cc.mystery.onepiece.wikia.databinding.JourneyRightBinding;
import com.cc.mystery.onepiece.wikia.model.Place;
import com.cc.mystery.onepiece.wikia.viewmodel.journey.JourneyActionItem;
import com.cc.mystery.onepiece.wikia.viewmodel.journey.JourneyHeaderItem;
import com.cc.mystery.onepiece.wikia.viewmodel.journey.JourneyItem;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mystery.onepiece.wikia.R;

import java.util.ArrayList;

/**
 * A header row at position 0, then the places, each on the side that setSide gave it. A native ad
 * is a row of its own at the position it was added at.
 */
public class JourneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LEFT = 1;
    private static final int TYPE_RIGHT = 2;
    private static final int TYPE_AD = 3;

    /**
     * Used both to inflate the bound rows and to build the ad frames.
     */
    private final Context context;
    /**
     * Places and ads, in row order after the header.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    /**
     * Read at bind time, so rows bound before setOnItemClickListener keep the listener they were
     * given until they are bound again.
     */
    private OnJourneyClickListener listener;

    public JourneyAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<Place> places) {
        items.clear();
        // addAll throws NullPointerException for a null list, and by then items has already been
        // cleared.
        items.addAll(places);
        notifyDataSetChanged();
    }

    /**
     * position counts the header, so 1 is the first row after it.
     */
    public void addNativeAd(int position, UnifiedNativeAd ad) {
        // With items [A, B], addNativeAd(2, ad) inserts at index 1, giving [A, ad, B], and B moves
        // to row 3. position must be 1 to items.size() + 1, or ArrayList.add throws.
        items.add(position - 1, ad);
        // Reported at the adapter position, which counts the header, not at the list index.
        notifyItemInserted(position);
    }

    public void setOnItemClickListener(OnJourneyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Every item that is not an ad is cast to Place, so items may hold only these two kinds.
        Object item = items.get(position - 1);
        if (item instanceof UnifiedNativeAd) {
            return TYPE_AD;
        }
        // Any side other than LEFT, null included, gives a right row.
        return ((Place) item).getSide() == Place.Side.LEFT ? TYPE_LEFT : TYPE_RIGHT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            // Ad rows have no layout file; the frame needs RecyclerView.LayoutParams to be laid
            // out at full width.
            FrameLayout adRow = new FrameLayout(context);
            adRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(adRow) {
            };
        }
        // Any type that is neither header nor left falls through to the right layout.
        int layout = viewType == TYPE_HEADER ? R.layout.item_journey_header
                : viewType == TYPE_LEFT ? R.layout.item_journey_left : R.layout.item_journey_right;
        // DataBindingUtil resolves the layout through DataBinderMapper, which returns the binding
        // class for it.
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(context), layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof BindingHolder)) {
            return;
        }
        ViewDataBinding binding = ((BindingHolder) holder).binding;
        if (binding instanceof JourneyHeaderBinding) {
            ((JourneyHeaderBinding) binding).setJourney(new JourneyHeaderItem(listener));
        } else {
            // position - 1 skips the header, as in getItemViewType.
            Place place = (Place) items.get(position - 1);
            if (binding instanceof JourneyLeftBinding) {
                ((JourneyLeftBinding) binding).setJourney(new JourneyItem(place));
                ((JourneyLeftBinding) binding).setAction(new JourneyActionItem(listener, place));
            } else {
                ((JourneyRightBinding) binding).setJourney(new JourneyItem(place));
                ((JourneyRightBinding) binding).setAction(new JourneyActionItem(listener, place));
            }
        }
        // Forces the views to update now, during the bind, rather than on the next frame, so a
        // recycled row never shows its previous place.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; an empty list still shows one row.
        return items.size() + 1;
    }

    public interface OnJourneyClickListener {
        void onComingSoonClick(View view);

        void onItemClick(View view, Place item);
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that onBindViewHolder can tell the row's kind from the binding's class.
         */
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
