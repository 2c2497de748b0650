/*
 * Wraps one inflated correct-score row and exposes its three spinners as typed fields. The static
 * tables tell the library's mapBindings which ids to look up. The constructor takes the views
 * found, stores this binding on the root and queues a first pass. With no variables or observed
 * fields, the flag and rebind methods only track whether that pass has run. Callers get an
 * instance from inflate, which inflates and then binds, or from bind on a root view that still
 * carries the layout tag.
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
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lanredor.mball.activity.R;

/**
 * Binding for layout_doan_ti_so: the three spinners of a correct-score challenge (home goals,
 * away goals and the odd). The including screen fills their adapters.
 */
public class LayoutDoanTiSoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 to 3 the spinners found by id.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; these slot numbers,
        // not the order of the fields, decide which spinner each field receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_score_home, 1);
        sViewsWithIds.put(R.id.spinner_score_away, 2);
        sViewsWithIds.put(R.id.spinner_score_odd, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Spinner spinnerScoreAway;
    @NonNull
    public final Spinner spinnerScoreHome;
    @NonNull
    public final Spinner spinnerScoreOdd;

    /**
     * 0x1L: full rebind. -1 sets every bit, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public LayoutDoanTiSoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 is the array size: one more than the highest slot in sViewsWithIds, with the root
        // at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.spinnerScoreAway = ((Spinner) bindings[2]);
        this.spinnerScoreHome = ((Spinner) bindings[1]);
        this.spinnerScoreOdd = ((Spinner) bindings[3]);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // this instance later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the initial -1 with the single full-rebind bit; hasPendingBindings only
                // tests whether the value is non-zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declared 0 observable fields, so no change ever reaches this method;
        // false tells the library that nothing was invalidated.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The read and the clear happen under the same lock that invalidateAll takes, so a
            // flag set during a pass is not lost; with nothing to write to the views, clearing is
            // the pass's whole effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutDoanTiSoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutDoanTiSoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutDoanTiSoBinding>inflate(inflater, R.layout.layout_doan_ti_so, root, attachToRoot, bindingComponent);
    }
    public static LayoutDoanTiSoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutDoanTiSoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent drops the root's layout params from the XML, and the view
        // comes back detached.
        return bind(inflater.inflate(R.layout.layout_doan_ti_so, null, false), bindingComponent);
    }
    public static LayoutDoanTiSoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutDoanTiSoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. The constructor clears it, so a second
        // bind on the same view throws.
        if (!"layout/layout_doan_ti_so_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDoanTiSoBinding(bindingComponent, view);
    }
}
