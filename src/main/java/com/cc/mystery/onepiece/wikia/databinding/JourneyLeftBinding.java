/*
 * Binds a left-side journey row: it shows the icon, title and subtitle of a JourneyItem and makes
 * taps on the row root call onClick on a JourneyActionItem. The binding observes the item and each
 * of its three ObservableField<String> fields through four registration slots. onFieldChange turns
 * a notification on one of those slots into a dirty bit, and executeBindings re-reads and
 * re-registers only the fields whose bits are set before pushing the text, the image and the click
 * listener to the views. All dirty-bit access happens under this binding's lock, and the static
 * inflate and bind overloads accept only a view tagged as this layout's root.
 */
package com.cc.mystery.onepiece.wikia.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.mystery.onepiece.wikia.utils.ImageUtils;
import com.cc.mystery.onepiece.wikia.viewmodel.journey.JourneyActionItem;
import com.cc.mystery.onepiece.wikia.viewmodel.journey.JourneyItem;
import com.mystery.onepiece.wikia.R;

public class JourneyLeftBinding extends ViewDataBinding {

    /**
     * Both tables are null because the layout has no includes and no id-only views; all four views
     * are found by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    @Nullable
    private JourneyItem journey;
    @Nullable
    private JourneyActionItem action;
    private LeftClickListener clickListener;
    /**
     * Bits: 0x1 title field, 0x2 icon field, 0x4 journey item, 0x8 subtitle field, 0x10 action,
     * 0x20 full invalidation. The initial -1 sets every bit until the constructor resets it to
     * 0x20.
     */
    private long dirtyFlags = -1;

    public JourneyLeftBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Reserves four observable slots: 0 is the title field, 1 the icon field, 2 the journey
        // and 3 the subtitle field. These numbers must match the cases in onFieldChange and every
        // updateRegistration call.
        super(bindingComponent, view, 4);
        // The array has four views: index 0 is the root, 1 the icon, 2 the title and 3 the
        // subtitle.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings (0x2f, 0x25, 0x26, 0x2c and
            // 0x30), so a full invalidation refreshes all views and the click listener.
            dirtyFlags = 0x20L;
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
        // Variable id 1 is the journey and id 2 is the action; any other id returns false and
        // changes nothing.
        if (1 == variableId) {
            setJourney((JourneyItem) variable);
        } else if (2 == variableId) {
            setAction((JourneyActionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setJourney(@Nullable JourneyItem journey) {
        // Observation moves to the new item before it is stored, so that later notifications from
        // the item itself arrive on slot 2 and set bit 0x4.
        updateRegistration(2, journey);

        this.journey = journey;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public JourneyItem getJourney() {
        return journey;
    }

    public void setAction(@Nullable JourneyActionItem action) {
        // The action is not registered for observation, so only replacing it triggers a rebind of
        // the click listener.
        this.action = action;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public JourneyActionItem getAction() {
        return action;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number the object was registered under, and its casts are only
        // correct while that slot mapping holds. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeIcon((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeJourney((JourneyItem) object, fieldId);
            case 3:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // fieldId 0 is the any-change notification that an ObservableField sends on set. Other
        // field ids are ignored and return false, so they schedule no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIcon(ObservableField<String> icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-item notification sets 0x4, and 0x4 lies in the title, icon and subtitle masks, so
     * all three fields are re-read.
     */
    private boolean onChangeJourney(JourneyItem journey, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> journeyTitle = null;
        JourneyItem journey = this.journey;
        String journeyIcon = null;
        JourneyActionItem action = this.action;
        String journeyTitleGet = null;
        ObservableField<String> journeySubtitle1 = null;
        String journeySubtitleGet = null;
        ObservableField<String> journeyIcon1 = null;
        LeftClickListener actionOnClickAndroidViewViewOnClickListener = null;

        // 0x2f covers every bit except the action bit. Example: setting only the title field gives
        // flags 0x1, which matches 0x25 but not 0x26 or 0x2c, so only the title is re-read and
        // rewritten.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                if (journey != null) {
                    // read journey.title
                    journeyTitle = journey.title;
                }
                // Slot 0 is re-registered with the current title field, or with null when there is
                // no journey, so that after the item is swapped the old item's field no longer
                // triggers rebinds.
                updateRegistration(0, journeyTitle);


                // If the journey or its title field is null, null is passed to setText below.
                if (journeyTitle != null) {
                    // read journey.title.get()
                    journeyTitleGet = journeyTitle.get();
                }

            }
            if ((dirtyFlags & 0x26L) != 0) {

                if (journey != null) {
                    // read journey.icon
                    journeyIcon1 = journey.icon;
                }
                updateRegistration(1, journeyIcon1);


                if (journeyIcon1 != null) {
                    // read journey.icon.get()
                    journeyIcon = journeyIcon1.get();
                }

            }
            if ((dirtyFlags & 0x2cL) != 0) {

                if (journey != null) {
                    // read journey.subtitle
                    journeySubtitle1 = journey.subtitle;
                }
                updateRegistration(3, journeySubtitle1);


                if (journeySubtitle1 != null) {
                    // read journey.subtitle.get()
                    journeySubtitleGet = journeySubtitle1.get();
                }

            }
        }
        // 0x30 is the action bit plus the invalidate bit, so changes to the journey alone never
        // rebuild the listener.
        if ((dirtyFlags & 0x30L) != 0) {

            if (action != null) {
                // read action::onClick
                LeftClickListener actionOnClickAndroidViewViewOnClickListener1 = clickListener;
                // One listener is created lazily and reused; withAction retargets it or yields
                // null when there is no action.
                if (actionOnClickAndroidViewViewOnClickListener1 == null) {
                    actionOnClickAndroidViewViewOnClickListener1 = new LeftClickListener();
                    clickListener = actionOnClickAndroidViewViewOnClickListener1;
                }
                actionOnClickAndroidViewViewOnClickListener = actionOnClickAndroidViewViewOnClickListener1.withAction(action);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null listener here removes click handling from the root when no action is bound.
            this.root.setOnClickListener(actionOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // The icon string may be null when the journey or its icon field is null; it is passed
            // to ImageUtils.loadImage as is.
            ImageUtils.loadImage(this.icon, journeyIcon);

        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.title, journeyTitleGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, journeySubtitleGet);
        }
    }

    @NonNull
    public static JourneyLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JourneyLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (JourneyLeftBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_journey_left, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JourneyLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JourneyLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_journey_left, null, false), bindingComponent);
    }

    @NonNull
    public static JourneyLeftBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JourneyLeftBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including a view whose tag is null,
        // by throwing.
        if (!"layout/item_journey_left_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JourneyLeftBinding(bindingComponent, view);
    }
    public static class LeftClickListener implements View.OnClickListener {
        private JourneyActionItem action;

        /**
         * Returning null for a null action lets the caller clear the listener instead of
         * installing one whose onClick would dereference null.
         */
        public LeftClickListener withAction(JourneyActionItem action) {
            this.action = action;
            return (action == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.action.onClick(arg0);
        }
    }
}
