/*
 * Holds direct references to the six views of the view-user layout, which declares no variables or
 * expressions. The constructor maps the views into slots and schedules one bind pass.
 * executeBindings then only clears the dirty flags, so the views keep whatever callers set on them
 * through the public fields.
 */
package com.lanredor.mball.activity.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.mball.activity.R;

public class FragmentViewUserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the id of each referenced view to its slot in the bindings array; the root in slot 0 is
     * found through its tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.img_user, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.tv_total_score, 4);
        sViewsWithIds.put(R.id.rv_view_user, 5);
    }

    public final ImageView imgClose;
    public final SimpleDraweeView imgUser;
    private final LinearLayout mboundView0;
    public final RecyclerView rvViewUser;
    public final TextView tvTotalScore;
    public final TextView tvUsername;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentViewUserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, because there is no variable to watch.
        super(bindingComponent, root, 0);
        // Six slots: the root at index 0 and the five id-mapped views at indices 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Views found by id keep their tags; only the root's mapping tag is cleared below.
        this.imgClose = (ImageView) bindings[1];
        this.imgUser = (SimpleDraweeView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvViewUser = (RecyclerView) bindings[5];
        this.tvTotalScore = (TextView) bindings[4];
        this.tvUsername = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag exists, and nothing reads it except hasPendingBindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is reported as not belonging
        // here.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass; it makes hasPendingBindings return false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentViewUserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentViewUserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentViewUserBinding>inflate(inflater, R.layout.fragment_view_user, root, attachToRoot, bindingComponent);
    }

    public static FragmentViewUserBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentViewUserBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_view_user, null, false), bindingComponent);
    }

    public static FragmentViewUserBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentViewUserBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root view that lacks this layout tag throws instead of being mapped as this layout.
        if (!"layout/fragment_view_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentViewUserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
