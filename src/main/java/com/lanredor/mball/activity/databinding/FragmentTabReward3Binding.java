/*
 * Binds the reward tab layout: a content area with two tab labels and two RecyclerViews, plus one
 * included reload layout that has its own child binding. The reload binding is the only observed
 * local field, so its changes set one dirty bit, while invalidateAll sets a separate
 * full-invalidation bit. Rebind checks and execution pass down to the reload binding after this
 * binding's flags are handled. bind checks the root's tag before the constructor casts any slot.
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
import android.widget.TextView;

import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;

public class FragmentTabReward3Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: root 0, reload include 1, and views 2 through 7 from
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root at slot 0 holds the reload include, and its child binding is stored at slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_reload"}, new int[] {1}, new int[] {R.layout.layout_reload});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.ll_tab_reward, 3);
        sViewsWithIds.put(R.id.tv_tab_playing, 4);
        sViewsWithIds.put(R.id.tv_tab_played, 5);
        sViewsWithIds.put(R.id.rv_reward_playing, 6);
        sViewsWithIds.put(R.id.rv_reward_played, 7);
    }
    // views
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final LayoutReloadBinding layoutReload;
    @NonNull
    public final LinearLayout llTabReward;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView rvRewardPlayed;
    @NonNull
    public final RecyclerView rvRewardPlaying;
    @NonNull
    public final TextView tvTabPlayed;
    @NonNull
    public final TextView tvTabPlaying;

    private long mDirtyFlags = -1L;

    public FragmentTabReward3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // One observed local field, the reload include, registered as id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.layoutContent = ((LinearLayout) bindings[2]);
        // This slot holds the include's child binding rather than a view.
        this.layoutReload = ((LayoutReloadBinding) bindings[1]);
        this.llTabReward = ((LinearLayout) bindings[3]);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.rvRewardPlayed = ((RecyclerView) bindings[7]);
        this.rvRewardPlaying = ((RecyclerView) bindings[6]);
        this.tvTabPlayed = ((TextView) bindings[5]);
        this.tvTabPlaying = ((TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 marks full invalidation and 0x1 marks a reload change. The child is
                // invalidated separately.
                mDirtyFlags = 0x2L;
        }
        layoutReload.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding also counts as pending while the reload child has work, even if its own
        // flags are clear.
        if (layoutReload.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so every id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only index 0 exists. Any other index returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutReload((LayoutReloadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutReload(LayoutReloadBinding LayoutReload, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets the reload bit. Other ids return false, so no rebind is
            // requested.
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
        // The child's pending work runs in this pass. The parent binds no expressions of its own.
        layoutReload.executePendingBindings();
    }
    public static FragmentTabReward3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabReward3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTabReward3Binding>inflate(inflater, R.layout.fragment_tab_reward_3, root, attachToRoot, bindingComponent);
    }
    public static FragmentTabReward3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabReward3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind, so it gets the same tag check.
        return bind(inflater.inflate(R.layout.fragment_tab_reward_3, null, false), bindingComponent);
    }
    public static FragmentTabReward3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabReward3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/fragment_tab_reward_3_0" is accepted. A null or
        // different tag throws.
        if (!"layout/fragment_tab_reward_3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabReward3Binding(bindingComponent, view);
    }
}
