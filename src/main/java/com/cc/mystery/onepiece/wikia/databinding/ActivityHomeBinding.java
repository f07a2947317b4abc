/*
 * Holds the views of the home screen layout and connects its four bottom-bar buttons to a
 * HomeActivity. The constructor pulls all fifteen views out of the inflated tree in one
 * mapBindings pass. setActivity marks the binding dirty, and the data binding runtime later calls
 * executeBindings, which gives each button a per-tab listener that points at the current activity.
 * mDirtyFlags is the state shared between these calls, and it is always read and written inside
 * synchronized(this).
 */
package com.cc.mystery.onepiece.wikia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.mystery.onepiece.wikia.activitys.HomeActivity;
import com.mystery.onepiece.wikia.R;

/**
 * Binds activity_home. The four buttons of the bottom bar, tagged binding_1 to binding_4, call the
 * activity's tab handlers in that order; the other views are found by id.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; the static block fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FragmentTabHost tabHost;
    @NonNull
    public final LinearLayout mainTabBar;
    @NonNull
    public final ImageView imgJourney;
    @NonNull
    public final TextView txtJourney;
    @NonNull
    public final ImageView imgTeam;
    @NonNull
    public final TextView txtTeam;
    @NonNull
    public final ImageView imgItems;
    @NonNull
    public final TextView txtItems;
    @NonNull
    public final ImageView imgManga;
    @NonNull
    public final TextView txtManga;
    @NonNull
    private final LinearLayout root;
    /**
     * Slots 1 to 4 of the bindings array, one per tab, in the order TabClickListener numbers them.
     */
    @NonNull
    private final LinearLayout[] tabButtons = new LinearLayout[4];
    /**
     * Created lazily in executeBindings and then reused, so each button keeps one listener object
     * for the life of the binding.
     */
    private final TabClickListener[] clickListeners = new TabClickListener[4];
    @Nullable
    private HomeActivity activity;
    /**
     * Bit 0x1 marks a new activity and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Fifteen slots: 0 is the root, 1 to 4 are the tagged buttons, and 5 to 14 are the views
        // listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // The tags used to find these views are cleared once the views are mapped; setRootTag
        // below then stores the binding on the root.
        this.root.setTag(null);
        for (int i = 0; i < 4; i++) {
            this.tabButtons[i] = (LinearLayout) bindings[i + 1];
            this.tabButtons[i].setTag(null);
        }
        this.tabHost = (FragmentTabHost) bindings[5];
        this.mainTabBar = (LinearLayout) bindings[6];
        this.imgJourney = (ImageView) bindings[7];
        this.txtJourney = (TextView) bindings[8];
        this.imgTeam = (ImageView) bindings[9];
        this.txtTeam = (TextView) bindings[10];
        this.imgItems = (ImageView) bindings[11];
        this.txtItems = (TextView) bindings[12];
        this.imgManga = (ImageView) bindings[13];
        this.txtManga = (TextView) bindings[14];
        setRootTag(view);
        // Schedules the first pass, so the buttons get listeners as soon as that pass runs with an
        // activity set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the initial -1 and any pending 0x1 both collapse into the
            // single full-refresh bit, which executeBindings handles the same way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the id of the activity variable; any other id is refused with false.
        if (4 == variableId) {
            setActivity((HomeActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable HomeActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Reports variable 4 as changed to observers of this binding, then asks for a pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step; a setActivity that arrives after
        // this sets 0x1 again and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Either bit means the activity may have changed, so all four listeners are refreshed.
        // Example: flags 0x1 & 0x3 = 0x1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            for (int i = 0; i < 4; i++) {
                if (clickListeners[i] == null) {
                    clickListeners[i] = new TabClickListener(i);
                }
                // A null activity clears the buttons' clicks.
                tabButtons[i].setOnClickListener(clickListeners[i].withActivity(activity));
            }
        }
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws, with its actual
        // tag in the message.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }

    static {
        // Each value is a slot in the bindings array and matches the constructor's casts from 5 to
        // 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabHost, 5);
        sViewsWithIds.put(R.id.mainTabBar, 6);
        sViewsWithIds.put(R.id.imgJourney, 7);
        sViewsWithIds.put(R.id.txtJourney, 8);
        sViewsWithIds.put(R.id.imgTeam, 9);
        sViewsWithIds.put(R.id.txtTeam, 10);
        sViewsWithIds.put(R.id.imgItems, 11);
        sViewsWithIds.put(R.id.txtItems, 12);
        sViewsWithIds.put(R.id.imgManga, 13);
        sViewsWithIds.put(R.id.txtManga, 14);
    }

    /**
     * Tab 0 to 3 call onClickHanhTrinh, onClickToChuc, onClickVatPham and onClickReadManga.
     */
    public static class TabClickListener implements View.OnClickListener {
        private final int tab;
        /**
         * Not final: withActivity rewrites it on every pass, and onClick reads it at click time.
         */
        private HomeActivity activity;

        TabClickListener(int tab) {
            this.tab = tab;
        }

        public TabClickListener withActivity(HomeActivity activity) {
            this.activity = activity;
            // Returning null for a null activity lets the caller clear the button's listener in
            // the same call, while the field is still overwritten.
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Any tab other than 0 to 2 takes the default branch, so 3 and any larger value go to
            // onClickReadManga.
            switch (tab) {
                case 0:
                    activity.onClickHanhTrinh(view);
                    break;
                case 1:
                    activity.onClickToChuc(view);
                    break;
                case 2:
                    activity.onClickVatPham(view);
                    break;
                default:
                    activity.onClickReadManga(view);
            }
        }
    }
}
