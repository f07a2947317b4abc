/*
 * Gives typed access to a list layout's root LinearLayout, its title TextView and its
 * RecyclerView, for code that fills them directly. It observes no fields. Its item variable is
 * only stored: setItem sets no dirty bit and requests no rebind, and executeBindings only clears
 * the flags without touching any view. The static inflate and bind methods create instances once
 * the root tag matches this layout.
 */
package com.cc.mystery.onepiece.wikia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.R;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.mystery.onepiece.wikia.views.items.ItemGroupView;

public class LayoutItemsViewBinding extends ViewDataBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block: R.id.title maps to slot 1 and the app's mRecyclerView id to slot
     * 2, so mapBindings finds those two views by id; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout root;
    @Nullable
    private ItemGroupView item;
    private long mDirtyFlags = -1L;

    public LayoutItemsViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Zero observable fields. The 3 is the number of slots the constructor reads: root 0,
        // title 1, recyclerView 2.
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView)bindings[2];
        this.root = (LinearLayout)bindings[0];
        // Only the root's tag is cleared; title and recyclerView are reached through their ids and
        // keep their tags.
        this.root.setTag(null);
        this.title = (TextView)bindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit ever set. Since setItem adds none, hasPendingBindings turns
            // false after the first pass and stays false until the next invalidateAll.
            this.mDirtyFlags = 2L;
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
        // Id 3 is stored as the item; other ids return false.
        if (3 == variableId) {
            this.setItem((ItemGroupView)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable final ItemGroupView item) {
        // The reference is only stored: no dirty bit, no notifyPropertyChanged, no rebind, so
        // getItem returns it but no view changes.
        this.item = item;
    }

    @Nullable
    public ItemGroupView getItem() {
        return this.item;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The snapshot is taken only to clear the flags; no view is updated from it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static LayoutItemsViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutItemsViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The layout id is fully qualified because the imported R class is the support library's,
        // not the app's.
        return (LayoutItemsViewBinding)DataBindingUtil.inflate(inflater, com.mystery.onepiece.wikia.R.layout.layout_items_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutItemsViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutItemsViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.mystery.onepiece.wikia.R.layout.layout_items_view, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutItemsViewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutItemsViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        if (!"layout/layout_items_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemsViewBinding(bindingComponent, view);
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.title, 1);
        // Slot numbers must match the constructor's casts: slot 1 is read as the TextView and slot
        // 2 as the RecyclerView. This id comes from the app's R class, unlike R.id.title above.
        LayoutItemsViewBinding.sViewsWithIds.put(com.mystery.onepiece.wikia.R.id.mRecyclerView, 2);
    }
}
