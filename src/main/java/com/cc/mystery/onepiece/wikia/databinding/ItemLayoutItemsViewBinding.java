/*
 * Binds one list row to an ItemsAdapter.ItemViewHolder: the holder's subtitle field goes to the
 * image view through ImageUtils.loadImage, and its title field becomes the text. Setters and field
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set. Listeners follow the two
 * observable fields of whichever holder is current, so a set() on either field refreshes just its
 * own view. The static inflate and bind methods create instances.
 */
package com.cc.mystery.onepiece.wikia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cc.mystery.onepiece.wikia.views.items.ItemsAdapter;
import com.cc.mystery.onepiece.wikia.utils.ImageUtils;
import com.mystery.onepiece.wikia.R;

public class ItemLayoutItemsViewBinding extends ViewDataBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView text;
    @Nullable
    private ItemsAdapter.ItemViewHolder item;
    /**
     * Bits: 0x1 subtitle field changed, 0x2 title field changed, 0x4 item replaced, 0x8 full
     * invalidate. The value starts as -1 (all bits) until the constructor's invalidateAll narrows
     * it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemLayoutItemsViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 2 is the number of observable fields watched, local ids 0 and 1 in onFieldChange.
        // The 3 below is the number of views mapped; with sViewsWithIds null, those views are
        // located by their binding tags.
        super(bindingComponent, view, 2);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout)bindings[0];
        // Each mapped view's tag is cleared, and setRootTag then stores this binding on the root
        // view.
        this.root.setTag(null);
        this.image = (ImageView)bindings[1];
        this.image.setTag(null);
        this.text = (TextView)bindings[2];
        this.text.setTag(null);
        this.setRootTag(view);
        // Marks everything dirty so the first pass fills both views, with nulls if no item has
        // been set yet.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 instead of OR-ing is enough, because 0x8 lies inside both the 0xD and
            // 0xE masks, so one pass redoes both views.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted; for any other id the method returns false so the caller knows
        // this binding lacks that variable.
        if (3 == variableId) {
            this.setItem((ItemsAdapter.ItemViewHolder)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable final ItemsAdapter.ItemViewHolder item) {
        this.item = item;
        synchronized (this) {
            // 0x4 falls inside both masks, so a new holder (or null) refreshes image and text and
            // moves both field listeners.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ItemsAdapter.ItemViewHolder getItem() {
        return this.item;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean localFieldVariableSet = false;
        switch (localFieldId) {
            case 0: {
                // The local ids must match the updateRegistration calls in executeBindings: 0 is
                // item.subtitle and 1 is item.title. A mismatch would mark the wrong view dirty.
                localFieldVariableSet = this.onChangeImageUrl((ObservableField<String>)object, fieldId);
                break;
            }
            case 1: {
                localFieldVariableSet = this.onChangeTitle((ObservableField<String>)object, fieldId);
                break;
            }
        }
        return localFieldVariableSet;
    }

    private boolean onChangeImageUrl(final ObservableField<String> imageUrl, final int fieldId) {
        // Only field id 0, which ObservableField reports when its value is set, marks the view
        // dirty; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(final ObservableField<String> title, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Flags are read and cleared under the lock, so a change arriving mid-pass sets fresh bits
        // and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ItemsAdapter.ItemViewHolder item = this.item;
        String imageUrlGet = null;
        String titleGet = null;
        // Example: after setItem only 0x4 is set; 0x4 & 0xD and 0x4 & 0xE are both nonzero, so
        // both fields are re-read. After only a title set(), flags are 0x2; 0x2 & 0xD is 0, so the
        // image is skipped and only the text updates.
        if ((0xFL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0xDL) != 0x0L) {
                ObservableField<String> imageUrl = null;
                if (item != null) {
                    imageUrl = item.subtitle;
                }
                // Runs even when imageUrl is null, so local id 0 follows the current holder's
                // field and stops following a previous holder's.
                this.updateRegistration(0, imageUrl);
                if (imageUrl != null) {
                    imageUrlGet = imageUrl.get();
                }
            }
            if ((dirtyFlags & 0xEL) != 0x0L) {
                ObservableField<String> title = null;
                if (item != null) {
                    title = item.title;
                }
                this.updateRegistration(1, title);
                if (title != null) {
                    titleGet = title.get();
                }
            }
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            // With no item or an unset subtitle, loadImage receives null.
            ImageUtils.loadImage(this.image, imageUrlGet);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            TextViewBindingAdapter.setText(this.text, titleGet);
        }
    }

    @NonNull
    public static ItemLayoutItemsViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLayoutItemsViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding class registered for it,
        // cast here.
        return (ItemLayoutItemsViewBinding)DataBindingUtil.inflate(inflater, R.layout.item_layout_items_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLayoutItemsViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLayoutItemsViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.item_layout_items_view, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLayoutItemsViewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLayoutItemsViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root tag names the layout the view came from; any other tag, null included, throws
        // rather than mapping views of a different layout.
        if (!"layout/item_layout_items_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLayoutItemsViewBinding(bindingComponent, view);
    }

}
