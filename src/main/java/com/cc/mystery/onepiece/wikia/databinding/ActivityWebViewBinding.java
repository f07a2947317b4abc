/*
 * Gives WebViewActivity typed access to its web view and progress spinner by mapping the layout's
 * view tree once, at construction. It accepts the activity as binding variable 4 but binds nothing
 * from it, so each binding pass only clears the dirty flags. The public final fields are the only
 * way callers reach the views.
 */
package com.cc.mystery.onepiece.wikia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cc.mystery.onepiece.wikia.activitys.WebViewActivity;
import com.mystery.onepiece.wikia.R;

/**
 * Binds activity_web_view: the page's WebView and its loading spinner, found by id.
 */
public class ActivityWebViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block; slot 0 is always the root, which needs no id entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final RelativeLayout root;
    @Nullable
    private WebViewActivity activity;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass;
     * invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root at 0, then the two views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared here, and setRootTag replaces it with the binding.
        this.root.setTag(null);
        this.webView = (WebView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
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
        boolean variableSet = true;
        // Id 4 is the same variable id that ActivityHomeBinding uses for its activity.
        if (4 == variableId) {
            setActivity((WebViewActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The layout reads nothing from it, so this only stores the reference.
     */
    public void setActivity(@Nullable WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change is ever reported.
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
    public static ActivityWebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from activity_web_view and puts the tag it found into the
        // exception message.
        if (!"layout/activity_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebViewBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
}
