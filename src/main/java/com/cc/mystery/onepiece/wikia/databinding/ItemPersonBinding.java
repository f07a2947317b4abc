/*
 * Binds one person row to a PersonAdapter.PersonViewHolder: the holder's nameText field is passed
 * to ImageUtils.loadImage for the image view, and its infoText field becomes the title text. Field
 * callbacks and setItem only set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits and updates just the affected views. Listeners are kept on the two fields
 * of the current holder. Instances come from the static inflate and bind methods.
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

import com.cc.mystery.onepiece.wikia.person.PersonAdapter;
import com.cc.mystery.onepiece.wikia.utils.ImageUtils;
import com.mystery.onepiece.wikia.R;

public class ItemPersonBinding extends ViewDataBinding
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
    private final TextView title;
    @Nullable
    private PersonAdapter.PersonViewHolder item;
    /**
     * Bits: 0x1 infoText field changed, 0x2 nameText field changed, 0x4 item replaced, 0x8 full
     * invalidate. It starts at -1 until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemPersonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 2 observable fields are watched (local ids 0 and 1) and 3 views are mapped by their
        // binding tags: root, image and title.
        super(bindingComponent, view, 2);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout)bindings[0];
        this.root.setTag(null);
        this.image = (ImageView)bindings[1];
        this.image.setTag(null);
        this.title = (TextView)bindings[2];
        this.title.setTag(null);
        this.setRootTag(view);
        // The first pass fills both views, with nulls when no item is set yet.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both the 0xD and 0xE masks, so a single assignment makes the next pass
            // redo image and text.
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
        // Variable id 3 is item, as in the other item bindings. Any other id is declined with false.
        if (3 == variableId) {
            this.setItem((PersonAdapter.PersonViewHolder)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable final PersonAdapter.PersonViewHolder item) {
        this.item = item;
        synchronized (this) {
            // 0x4 is covered by both masks, so replacing the holder re-reads both fields and moves
            // both listeners.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public PersonAdapter.PersonViewHolder getItem() {
        return this.item;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean localFieldVariableSet = false;
        // Local id 0 is the registration on item.infoText and id 1 is the registration on
        // item.nameText, matching the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0: {
                localFieldVariableSet = this.onChangeTitle((ObservableField<String>)object, fieldId);
                break;
            }
            case 1: {
                localFieldVariableSet = this.onChangeImageUrl((ObservableField<String>)object, fieldId);
                break;
            }
        }
        return localFieldVariableSet;
    }

    private boolean onChangeTitle(final ObservableField<String> titleText, final int fieldId) {
        // Field id 0 is what an ObservableField reports on set; only that id sets the bit and
        // returns true.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeImageUrl(final ObservableField<String> imageUrl, final int fieldId) {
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
        // Snapshot and clear happen under one lock, so bits set during the pass survive into the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PersonAdapter.PersonViewHolder item = this.item;
        String titleGet = null;
        String imageUrlGet = null;
        // Example: a set() on nameText gives flags 0x2; 0x2 & 0xD is 0 and 0x2 & 0xE is 2, so only
        // the nameText branch runs, and below only loadImage is called.
        if ((0xFL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0xDL) != 0x0L) {
                ObservableField<String> title = null;
                if (item != null) {
                    title = item.infoText;
                }
                // Called even with a null field, so local id 0 tracks the current holder's
                // infoText and no longer the previous holder's.
                this.updateRegistration(0, title);
                if (title != null) {
                    titleGet = title.get();
                }
            }
            if ((dirtyFlags & 0xEL) != 0x0L) {
                ObservableField<String> imageUrl = null;
                if (item != null) {
                    imageUrl = item.nameText;
                }
                // Likewise, local id 1 is moved to the current holder's nameText, or to nothing.
                this.updateRegistration(1, imageUrl);
                if (imageUrl != null) {
                    imageUrlGet = imageUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            // The image path uses mask 0xE here, the reverse of the text path, because nameText is
            // registered under local id 1 (bit 0x2).
            ImageUtils.loadImage(this.image, imageUrlGet);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            TextViewBindingAdapter.setText(this.title, titleGet);
        }
    }

    @NonNull
    public static ItemPersonBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPersonBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for R.layout.item_person; the cast relies on
        // that.
        return (ItemPersonBinding)DataBindingUtil.inflate(inflater, R.layout.item_person, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPersonBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPersonBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_person, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPersonBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPersonBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's, null included, throws a RuntimeException.
        if (!"layout/item_person_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPersonBinding(bindingComponent, view);
    }

}
