/*
 * Binds a header row's single TextView to the titleText field of a PersonAdapter.HeaderViewHolder.
 * setItem and changes to that field set bits in mDirtyFlags and request a rebind. executeBindings
 * then re-reads titleText and sets the text. One listener follows the current holder's titleText,
 * so a set() on it refreshes the text. The static inflate and bind methods create instances after
 * checking the root tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.mystery.onepiece.wikia.person.PersonAdapter;
import com.mystery.onepiece.wikia.R;

public class ItemPersonHeaderBinding extends ViewDataBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView text;
    @Nullable
    private PersonAdapter.HeaderViewHolder item;
    /**
     * Bits: 0x1 titleText field changed, 0x2 item replaced, 0x4 full invalidate. The value starts
     * at -1 until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemPersonHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // One observable field is watched (local id 0) and two views are mapped by binding tags:
        // root and text.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout)bindings[0];
        this.root.setTag(null);
        this.text = (TextView)bindings[1];
        this.text.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside the 0x7 mask used by executeBindings, so this alone forces the text to
            // be set.
            this.mDirtyFlags = 4L;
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
        // Id 3 is the item variable; any other id returns false.
        if (3 == variableId) {
            this.setItem((PersonAdapter.HeaderViewHolder)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable final PersonAdapter.HeaderViewHolder item) {
        this.item = item;
        synchronized (this) {
            // 0x2 marks the holder as replaced, so the next pass moves the listener and rereads
            // the title.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public PersonAdapter.HeaderViewHolder getItem() {
        return this.item;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean localFieldVariableSet = false;
        // Only local id 0 exists; any other id returns false without touching the flags.
        if (localFieldId == 0) {
            localFieldVariableSet = this.onChangeTitle((ObservableField<String>)object, fieldId);
        }
        return localFieldVariableSet;
    }

    private boolean onChangeTitle(final ObservableField<String> titleText, final int fieldId) {
        // Field id 0 is what ObservableField reports when its value is set; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Clearing under the lock means a change made during this pass sets new bits and causes
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PersonAdapter.HeaderViewHolder item = this.item;
        String titleGet = null;
        // Every bit (0x1, 0x2 or 0x4) lies in 0x7, so any dirty state rereads the field. For
        // example, after setItem(null) the listener is dropped and the text is set to null.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            ObservableField<String> title = null;
            if (item != null) {
                title = item.titleText;
            }
            // Runs with a null field too, so the listener never stays on a previous holder's
            // titleText.
            this.updateRegistration(0, title);
            if (title != null) {
                titleGet = title.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.text, titleGet);
        }
    }

    @NonNull
    public static ItemPersonHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPersonHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_person_header and returns its binding class, cast
        // here.
        return (ItemPersonHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.item_person_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPersonHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPersonHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds only if the root tag matches.
        return bind(inflater.inflate(R.layout.item_person_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPersonHeaderBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPersonHeaderBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root tag that does not name this layout, null included, throws.
        if (!"layout/item_person_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPersonHeaderBinding(bindingComponent, view);
    }

}
