/*
 * Binds a journey header row so that tapping its icon or its title calls onClick on the bound
 * JourneyHeaderItem. The constructor captures the root, icon and title views and marks the binding
 * fully dirty. setJourney records a dirty bit and requests a rebind; executeBindings later takes
 * and clears the bits and then installs or removes one shared HeaderClickListener on both views.
 * The dirty bits are only read or written while holding this binding's lock, so a setter never
 * interleaves with executeBindings' snapshot. The static inflate and bind overloads create
 * instances, and bind refuses any view not tagged as the root of this layout.
 */
package com.cc.mystery.onepiece.wikia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cc.mystery.onepiece.wikia.viewmodel.journey.JourneyHeaderItem;
import com.mystery.onepiece.wikia.R;

public class JourneyHeaderBinding extends ViewDataBinding {

    /**
     * Both lookup tables are null because the layout has no included layouts and no views reached
     * only by id, so mapBindings finds all three views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView icon;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView title;
    @Nullable
    private JourneyHeaderItem journey;
    private HeaderClickListener clickListener;
    /**
     * Bit 0x1 means the journey was replaced and bit 0x2 means full invalidation. The initial -1
     * sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public JourneyHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // The array has three slots: index 0 is the root, 1 is the icon and 2 is the title. Each
        // tag is cleared once the view is captured.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(view);
        // Forces a first executeBindings even if setJourney is never called; with no journey, that
        // pass sets null click listeners on both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, replacing any pending bits, which is enough because
            // executeBindings tests 0x2 under the same mask as 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 (journey, as in the row bindings) is the only one accepted. Any other id
        // returns false and is ignored.
        if (1 == variableId) {
            setJourney((JourneyHeaderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The item itself is not registered for change notifications, so only replacing it triggers a
     * rebind; changes inside the same item go unnoticed.
     */
    public void setJourney(@Nullable JourneyHeaderItem journey) {
        this.journey = journey;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public JourneyHeaderItem getJourney() {
        return journey;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation here, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a setter that runs during the
        // bindings sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JourneyHeaderItem journey = this.journey;
        HeaderClickListener journeyClickListener = null;

        // 0x3 is the journey bit plus the invalidate bit. For example, after setJourney alone the
        // flags are 0x1, and 0x1 & 0x3 is nonzero, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null journey the listener stays null, so both views have their click listener
            // removed.
            if (journey != null) {
                // read journey::onClick
                HeaderClickListener journeyClickListener1 = clickListener;
                // One listener is created lazily and kept across rebinds; withJourney just
                // retargets it at the current item.
                if (journeyClickListener1 == null) {
                    journeyClickListener1 = new HeaderClickListener();
                    clickListener = journeyClickListener1;
                }
                journeyClickListener = journeyClickListener1.withJourney(journey);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setOnClickListener(journeyClickListener);
            this.title.setOnClickListener(journeyClickListener);
        }
    }

    @NonNull
    public static JourneyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JourneyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (JourneyHeaderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_journey_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JourneyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JourneyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_journey_header, null, false), bindingComponent);
    }

    @NonNull
    public static JourneyHeaderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JourneyHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag marks it as this layout's root is accepted; any other tag,
        // including null, throws.
        if (!"layout/item_journey_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JourneyHeaderBinding(bindingComponent, view);
    }
    /**
     * Holds the current header item and forwards clicks to it. withJourney returns null for a null
     * item, so the caller clears the listener rather than installing one whose onClick would
     * dereference null.
     */
    public static class HeaderClickListener implements View.OnClickListener {
        private JourneyHeaderItem journey;

        public HeaderClickListener withJourney(JourneyHeaderItem journey) {
            this.journey = journey;
            return (journey == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.journey.onClick(arg0);
        }
    }
}
