/*
 * Maps the items fragment's layout to typed fields once, at construction. The layout has no
 * binding variables, so setVariable always refuses and each pass only clears the dirty flags. The
 * binding never changes the views after creation; callers reach them through the public final
 * fields.
 */
package com.cc.mystery.onepiece.wikia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.mystery.onepiece.wikia.R;

/**
 * Binds fragment_items: the two document buttons, the groups' container in its scroll view and the
 * loading spinner, found by id.
 */
public class FragmentItemsBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Button vivreCard;
    @NonNull
    public final Button belly;
    @NonNull
    public final LinearLayout viewDevilFruit;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final FrameLayout root;
    /**
     * Starts with every bit set, so a pass counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root at 0, then scrollView, vivreCard, belly, viewDevilFruit and
        // progressBar at 1 to 5, as numbered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        // The layout tag is cleared from the root, and setRootTag then stores the binding in its
        // place.
        this.root.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.vivreCard = (Button) bindings[2];
        this.belly = (Button) bindings[3];
        this.viewDevilFruit = (LinearLayout) bindings[4];
        this.progressBar = (ProgressBar) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; any non-zero value means a pass is pending.
            mDirtyFlags = 0x1L;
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
        // The layout defines no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentItemsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_items is accepted; any other view throws, with its tag
        // in the message.
        if (!"layout/fragment_items_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentItemsBinding(bindingComponent, view);
    }

    static {
        // Each value is the view's slot in the bindings array; the constructor reads the slots in
        // the same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.vivreCard, 2);
        sViewsWithIds.put(R.id.belly, 3);
        sViewsWithIds.put(R.id.viewDevilFruit, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }
}
