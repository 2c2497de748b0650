/*
 * Wraps fragment_chon_keo_tyso around a child LayoutDoanTiSoBinding for the included
 * layout_doan_ti_so and forwards the rebind cycle to it. invalidateAll and hasPendingBindings
 * cover both bindings. executeBindings zeroes this binding's flags and then flushes the child with
 * executePendingBindings. A change reported for the child arrives through onFieldChange as local
 * field 0 and sets bit 0x1.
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

import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;

/**
 * Binding for fragment_chon_keo_tyso, the correct-score step of a new challenge. Only the
 * included spinners are fields; the title bar and the continue button are looked up by id.
 */
public class FragmentChonKeoTysoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 is the root, 1 the layout_doan_ti_so include.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Index 0 is the root that holds the include; the include goes into slot 1, and
        // mapBindings builds a LayoutDoanTiSoBinding for it from R.layout.layout_doan_ti_so.
        sIncludes.setIncludes(0, new String[] {"layout_doan_ti_so"}, new int[] {1}, new int[] {R.layout.layout_doan_ti_so});
        // No views are looked up by id, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LayoutDoanTiSoBinding layoutDoanTiSo;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * 0x1L: the layout_doan_ti_so include changed.
     * 0x2L: full rebind. -1 sets every bit, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentChonKeoTysoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 reserves one local field, id 0, which onFieldChange maps to the include.
        super(bindingComponent, root, 1);
        // 2 is the slot count: the root and the include.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutDoanTiSo = ((LayoutDoanTiSoBinding) bindings[1]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind repaint the included views, not only
        // this root.
        layoutDoanTiSo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child makes the parent report pending as well.
        if (layoutDoanTiSo.hasPendingBindings()) {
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
                // Local field 0 is the include; any other id is ignored.
                return onChangeLayoutDoanTiSo((LayoutDoanTiSoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDoanTiSo(LayoutDoanTiSoBinding LayoutDoanTiSo, int fieldId) {
        switch (fieldId) {
            // Only BR._all is handled: it sets 0x1 and returns true, which makes ViewDataBinding
            // request a rebind. Any other field id returns false and changes nothing.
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
        // The dirty bits are not consulted: every pass flushes the child, and the child's own
        // flags decide whether it writes anything.
        layoutDoanTiSo.executePendingBindings();
    }
    public static FragmentChonKeoTysoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentChonKeoTysoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentChonKeoTysoBinding>inflate(inflater, R.layout.fragment_chon_keo_tyso, root, attachToRoot, bindingComponent);
    }
    public static FragmentChonKeoTysoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentChonKeoTysoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed to bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_chon_keo_tyso, null, false), bindingComponent);
    }
    public static FragmentChonKeoTysoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentChonKeoTysoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. The constructor clears it, so a second
        // bind on the same view throws.
        if (!"layout/fragment_chon_keo_tyso_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChonKeoTysoBinding(bindingComponent, view);
    }
}
