/*
 * Wraps a fragment_news_3 view tree, holding a nested LayoutTitleBackBinding for the title bar and
 * the rvNews RecyclerView, both fixed at construction. The title-bar binding is the only observed
 * local field. When it reports a whole-object change, onFieldChange sets bit 0x1 in mDirtyFlags.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding first and then on
 * the nested one, so the title bar is invalidated, checked and refreshed along with its parent.
 */
package com.lanredor.mball.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;

/**
 * Binding for fragment_news_3, the news list under a title bar.
 */
public class FragmentNews3Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the layout_title_back include, 2 the list found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include name, its slot and its layout id are parallel arrays. The include under root
        // slot 0 is placed at slot 1 as a LayoutTitleBackBinding, not as a plain View.
        sIncludes.setIncludes(0, new String[] {"layout_title_back"}, new int[] {1}, new int[] {R.layout.layout_title_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_news, 2);
    }
    // views
    @NonNull
    public final LayoutTitleBackBinding layoutTitleBack;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvNews;

    /**
     * 0x1L: the layout_title_back include changed.
     * 0x2L: full rebind. -1 sets every bit, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentNews3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, which onFieldChange handles as id 0, the
        // title-bar include.
        super(bindingComponent, root, 1);
        // A length of 3 covers slot 1 from sIncludes and slot 2 from sViewsWithIds, plus the root
        // at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutTitleBack = ((LayoutTitleBackBinding) bindings[1]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Dropping the root's tag after mapping keeps the tag check in bind from accepting this
        // view again.
        this.mboundView0.setTag(null);
        this.rvNews = ((RecyclerView) bindings[2]);
        setRootTag(root);
        // Must come after layoutTitleBack is assigned, because invalidateAll calls into it and
        // would throw NullPointerException otherwise.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Worked case: if the include had just set 0x1, mDirtyFlags was 0x1, and it now
                // becomes 0x2. Losing that bit costs nothing because 0x2 rebinds everything.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so setting 0x2 here alone would leave the title
        // bar unrefreshed.
        layoutTitleBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's flags are checked under its own lock, and the include is asked only
            // after that lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Example: after this binding's pass mDirtyFlags is 0, but if the title bar was
        // invalidated on its own since then, this still returns true.
        if (layoutTitleBack.hasPendingBindings()) {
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
            case 0 :
                // Local field id 0 is the title-bar include. Any other id falls through to false.
                return onChangeLayoutTitleBack((LayoutTitleBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitleBack(LayoutTitleBackBinding LayoutTitleBack, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets 0x1. A single-property change id returns
            // false and requests no rebind from this binding.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
        // The include's pending work runs inside this pass, so the title bar never stays stale
        // once its parent has rebound.
        layoutTitleBack.executePendingBindings();
    }
    public static FragmentNews3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNews3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This overload holds the real inflate logic when a parent is given. The other
        // three-argument overload only adds the default component.
        return DataBindingUtil.<FragmentNews3Binding>inflate(inflater, R.layout.fragment_news_3, root, attachToRoot, bindingComponent);
    }
    public static FragmentNews3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNews3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is detached when bind sees it, and its root tag is still the fresh layout tag.
        return bind(inflater.inflate(R.layout.fragment_news_3, null, false), bindingComponent);
    }
    public static FragmentNews3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNews3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. The constructor clears it, so a second
        // bind on the same view throws.
        if (!"layout/fragment_news_3_0".equals(view.getTag())) {
            // Thrown before any mapping, so no partial binding object is created for a wrong view.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNews3Binding(bindingComponent, view);
    }
}
