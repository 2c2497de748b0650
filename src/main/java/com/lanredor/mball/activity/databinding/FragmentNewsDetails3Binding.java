/*
 * Wraps a fragment_news_details_3 view tree, holding two nested include bindings and a WebView,
 * all fixed at construction. The title-bar include and the item_news_3 include are observed local
 * fields 0 and 1. A whole-object change from either one sets its own bit in mDirtyFlags, and 0x4
 * means a full rebind. Invalidation, the pending check and each binding pass run first on this
 * binding and then on both includes in the same order, title bar first, then news header.
 */
package com.lanredor.mball.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;

/**
 * Binding for fragment_news_details_3: a title bar, the news item as a header (item_news_3,
 * whose news variable the screen sets) and the article in a WebView.
 */
public class FragmentNewsDetails3Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 and 2 the includes, 3 the WebView found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Parallel arrays: layout_title_back goes to slot 1 and item_news_3 to slot 2, both found
        // under the root at slot 0.
        sIncludes.setIncludes(0, new String[] {"layout_title_back", "item_news_3"}, new int[] {1, 2}, new int[] {R.layout.layout_title_back, R.layout.item_news_3});
        sViewsWithIds = new SparseIntArray();
        // The WebView gets slot 3, the last index, so the array needs length 4.
        sViewsWithIds.put(R.id.webview, 3);
    }
    // views
    @NonNull
    public final ItemNews3Binding layoutItemNews;
    @NonNull
    public final LayoutTitleBackBinding layoutTitleBack;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final WebView webview;

    /**
     * 0x1L: the layout_title_back include changed.
     * 0x2L: the item_news_3 include changed.
     * 0x4L: full rebind. -1 sets every bit, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentNewsDetails3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed local fields, ids 0 and 1, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The cast must match the include's layout, item_news_3, or construction fails with
        // ClassCastException.
        this.layoutItemNews = ((ItemNews3Binding) bindings[2]);
        this.layoutTitleBack = ((LayoutTitleBackBinding) bindings[1]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // The root tag has already served mapBindings, so it is cleared here.
        this.mboundView0.setTag(null);
        this.webview = ((WebView) bindings[3]);
        setRootTag(root);
        // Placed after both include fields are set, since invalidateAll calls into both of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Worked case: if both includes had reported changes, mDirtyFlags was 0x1 | 0x2 =
                // 0x3. It now becomes 0x4, which still forces everything.
                mDirtyFlags = 0x4L;
        }
        // Each include carries separate flags, so both must be invalidated, or the parent's 0x4
        // would rebind nothing inside them.
        layoutTitleBack.invalidateAll();
        layoutItemNews.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are consulted only when this binding's own flags are zero.
        if (layoutTitleBack.hasPendingBindings()) {
            return true;
        }
        // The news header counts too. A header invalidated on its own keeps the whole tree
        // reported as pending.
        if (layoutItemNews.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids follow the order of the includes: 0 is the title bar, 1 is the news
            // header.
            case 0 :
                return onChangeLayoutTitleBack((LayoutTitleBackBinding) object, fieldId);
            case 1 :
                return onChangeLayoutItemNews((ItemNews3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitleBack(LayoutTitleBackBinding LayoutTitleBack, int fieldId) {
        switch (fieldId) {
            // Only BR._all counts. A single-property id from the title bar leaves mDirtyFlags
            // unchanged and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutItemNews(ItemNews3Binding LayoutItemNews, int fieldId) {
        switch (fieldId) {
            // Same rule for the news header, which records its change in bit 0x2 so it stays
            // separate from the title bar's 0x1.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Title bar first, then the news header. Both run inside this pass, so neither is left
        // behind its parent.
        layoutTitleBack.executePendingBindings();
        layoutItemNews.executePendingBindings();
    }
    public static FragmentNewsDetails3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewsDetails3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds this class through its generated mapper, using root to resolve
        // layout params.
        return DataBindingUtil.<FragmentNewsDetails3Binding>inflate(inflater, R.layout.fragment_news_details_3, root, attachToRoot, bindingComponent);
    }
    public static FragmentNewsDetails3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewsDetails3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation ignores the XML root layout params until the view is attached.
        return bind(inflater.inflate(R.layout.fragment_news_details_3, null, false), bindingComponent);
    }
    public static FragmentNewsDetails3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewsDetails3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. The constructor clears it, so a second
        // bind on the same view throws.
        if (!"layout/fragment_news_details_3_0".equals(view.getTag())) {
            // Any other layout's root, or a view whose tag the constructor already cleared, ends
            // here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewsDetails3Binding(bindingComponent, view);
    }
}
