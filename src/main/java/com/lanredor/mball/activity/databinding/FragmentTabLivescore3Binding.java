/*
 * Binds the live-score tab layout, which embeds two included layouts: a reload layout and a
 * floating-button layout, each with its own child binding. The two child bindings are also the two
 * observed local fields, so a change in either one reaches onFieldChange and sets that child's
 * dirty bit. invalidateAll, hasPendingBindings and executeBindings first handle this binding's own
 * flags and then forward to both children, keeping parent and children in step. bind checks the
 * root tag before any slot is cast.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;

public class FragmentTabLivescore3Binding extends ViewDataBinding{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: root 0, inner LinearLayout 1, fab container 2, the two includes at
        // 3 and 4, and the RecyclerView at 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root at slot 0 holds the reload include, whose binding goes into slot 3. The next
        // line puts the fab include inside slot 2 and stores its binding at slot 4.
        sIncludes.setIncludes(0, new String[] {"layout_reload"}, new int[] {3}, new int[] {R.layout.layout_reload});
        sIncludes.setIncludes(2, new String[] {"fab_layout_livescore"}, new int[] {4}, new int[] {R.layout.fab_layout_livescore});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_livescore, 5);
    }
    // views
    @NonNull
    public final FrameLayout fabContainer;
    @NonNull
    public final FabLayoutLivescoreBinding fabLivescore;
    @NonNull
    public final LayoutReloadBinding layoutReload;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final RecyclerView rvLivescore;

    private long mDirtyFlags = -1L;

    public FragmentTabLivescore3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // There are two observed local fields: id 0 is the fab include and id 1 is the reload
        // include, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fabContainer = ((FrameLayout) bindings[2]);
        this.fabContainer.setTag(null);
        // Include slots hold child binding objects, not views, so the cast is to the binding type.
        this.fabLivescore = ((FabLayoutLivescoreBinding) bindings[4]);
        this.layoutReload = ((LayoutReloadBinding) bindings[3]);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.rvLivescore = ((RecyclerView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The bits are 0x1 for a fab change, 0x2 for a reload change and 0x4 for full
                // invalidation. Only 0x4 is set here, and each child is invalidated separately
                // below.
                mDirtyFlags = 0x4L;
        }
        layoutReload.invalidateAll();
        fabLivescore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent stays pending while either child has work, even when its own flags are zero.
        if (layoutReload.hasPendingBindings()) {
            return true;
        }
        if (fabLivescore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index each child was registered under. Any other index returns false
        // and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFabLivescore((FabLayoutLivescoreBinding) object, fieldId);
            case 1 :
                return onChangeLayoutReload((LayoutReloadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFabLivescore(FabLayoutLivescoreBinding FabLivescore, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks this include dirty. Other ids return false and schedule no
            // rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutReload(LayoutReloadBinding LayoutReload, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // The bit is OR-ed in rather than assigned, so a pending fab change or
                        // full invalidation that is already set is kept.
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
        // The children run their own pending work in the parent's pass. The parent has no
        // expressions of its own.
        layoutReload.executePendingBindings();
        fabLivescore.executePendingBindings();
    }
    public static FragmentTabLivescore3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabLivescore3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTabLivescore3Binding>inflate(inflater, R.layout.fragment_tab_livescore_3, root, attachToRoot, bindingComponent);
    }
    public static FragmentTabLivescore3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabLivescore3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes the result through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_tab_livescore_3, null, false), bindingComponent);
    }
    public static FragmentTabLivescore3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabLivescore3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than "layout/fragment_tab_livescore_3_0", including null, throws before a
        // single slot is cast.
        if (!"layout/fragment_tab_livescore_3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabLivescore3Binding(bindingComponent, view);
    }
}
