/*
 * Displays a grouped list in a two-column staggered grid, where String entries are group titles
 * and Team entries are cells. getItemViewType tells them apart with instanceof, and
 * onCreateViewHolder picks the header or person binding to match. onBindViewHolder makes titles
 * span both columns and gives each Team one column. Person cells get a height from the screen size
 * and report clicks, with the current position and Team, to the registered listener.
 */
package com.cc.mystery.onepiece.wikia.person;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cc.mystery.onepiece.wikia.databinding.ItemPersonBinding;
import com.cc.mystery.onepiece.wikia.databinding.ItemPersonHeaderBinding;
import com.cc.mystery.onepiece.wikia.model.Team;
import com.cc.mystery.onepiece.wikia.utils.DisplayUtils;
import com.mystery.onepiece.wikia.R;

import java.util.ArrayList;

public class PersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds Strings and Teams in display order; anything that is not a Team is treated as a header
     * and cast to String on bind.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PERSON = 1;
    private OnPersonClickListener listener;

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * don't affect it, then redraws everything.
     */
    public void setItems(ArrayList<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only Team objects get person cells, so any other object becomes a header.
        return items.get(position) instanceof Team ? TYPE_PERSON : TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            ItemPersonHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_person_header, parent, false);
            holder = new HeaderViewHolder(binding);
        } else {
            ItemPersonBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_person, parent, false);
            holder = new PersonViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final View view = holder.itemView;
        // The cast needs a StaggeredGridLayoutManager on the RecyclerView, as PersonFragment sets.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (holder instanceof HeaderViewHolder) {
            // Group titles span the whole row.
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            ((HeaderViewHolder)holder).bindTitle((String) items.get(position));
        } else {
            // Sets each person cell to occupy exactly one of the two columns.
            layoutParams.setFullSpan(false);
            view.setLayoutParams(layoutParams);
            ((PersonViewHolder)holder).bindPerson((Team) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnPersonClickListener listener) {
        this.listener = listener;
    }

    public interface OnPersonClickListener {
        void onPersonClick(int position, Team person);
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder {

        /**
         * The item layout binds to these observable fields, so set() pushes new text to the views
         * without rebinding.
         */
        public ObservableField<String> nameText = new ObservableField<>();
        public ObservableField<String> infoText = new ObservableField<>();

        public PersonViewHolder(ItemPersonBinding binding) {
            super(binding.getRoot());
            binding.setItem(this);
            // The inflated root already has layout params because it was inflated against the
            // parent.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The cell height is the screen height divided by 2.5; a value of 1000 gives 400.
            layoutParams.height = (int) (DisplayUtils.getScreenHeight(binding.getRoot().getContext()) / 2.5);
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until a listener is set, and while the position is unknown.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The position is read at click time, not bind time, so it matches the
                        // list after any later changes.
                        listener.onPersonClick(getAdapterPosition(), (Team) items.get(getAdapterPosition()));
                    }
                }
            });
        }

        public void bindPerson(Team person) {
            nameText.set(person.getTeamName());
            infoText.set(person.getTeamInfo());
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public ObservableField<String> titleText = new ObservableField<>();

        public HeaderViewHolder(ItemPersonHeaderBinding binding) {
            super(binding.getRoot());
            binding.setItem(this);
        }

        public void bindTitle(String title) {
            titleText.set(title);
        }
    }
}
