/*
 * Wraps a fragment_reward_details_2 view tree, holding three nested include bindings, three
 * TextViews and the rvPlayerPro RecyclerView, all fixed at construction. The week, match and
 * bottom includes are observed local fields 0, 1 and 2. A whole-object change from any of them
 * sets bit 0x1, 0x2 or 0x4 in mDirtyFlags, and 0x8 marks a full rebind. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding first and then the three
 * includes in that fixed order, so the includes are invalidated, checked and refreshed together
 * with the parent.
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
import android.widget.TextView;

import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;

/**
 * Binding for fragment_reward_details_2: the week or match header (two includes, one shown),
 * the experts/rules tabs, the experts list and the bottom bar (a third include).
 */
public class FragmentRewardDetails2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 to 3 the includes, 4 to 7 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Parallel arrays pair each include name with its slot and layout id: item_reward_week 1,
        // item_reward_match 2, item_reward_bottom 3, all under the root at slot 0.
        sIncludes.setIncludes(0, new String[] {"item_reward_week", "item_reward_match", "item_reward_bottom"}, new int[] {1, 2, 3}, new int[] {R.layout.item_reward_week, R.layout.item_reward_match, R.layout.item_reward_bottom});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 follow the include slots, so the views found by id never collide with the
        // includes.
        sViewsWithIds.put(R.id.img_close, 4);
        sViewsWithIds.put(R.id.btn_tab_pros, 5);
        sViewsWithIds.put(R.id.btn_tab_rules, 6);
        // The list is at slot 7, the highest index, which fixes the array length at 8.
        sViewsWithIds.put(R.id.rv_player_pro, 7);
    }
    // views
    @NonNull
    public final TextView btnTabPros;
    @NonNull
    public final TextView btnTabRules;
    @NonNull
    public final TextView imgClose;
    @NonNull
    public final ItemRewardBottomBinding layoutRewardBottom;
    @NonNull
    public final ItemRewardMatchBinding layoutRewardMatch;
    @NonNull
    public final ItemRewardWeekBinding layoutRewardWeek;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvPlayerPro;

    /**
     * 0x1L: the item_reward_week include changed.
     * 0x2L: the item_reward_match include changed.
     * 0x4L: the item_reward_bottom include changed.
     * 0x8L: full rebind. -1 sets every bit, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentRewardDetails2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves three observed local fields, ids 0 to 2, one per include.
        super(bindingComponent, root, 3);
        // One walk of the tree fills all eight slots, the include bindings and the plain views
        // alike.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnTabPros = ((TextView) bindings[5]);
        this.btnTabRules = ((TextView) bindings[6]);
        this.imgClose = ((TextView) bindings[4]);
        // Include casts must match their layouts. A mismatch, such as week and match swapped in
        // the XML, fails here with ClassCastException.
        this.layoutRewardBottom = ((ItemRewardBottomBinding) bindings[3]);
        this.layoutRewardMatch = ((ItemRewardMatchBinding) bindings[2]);
        this.layoutRewardWeek = ((ItemRewardWeekBinding) bindings[1]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // mapBindings has already located the root by its tag, so clearing it now does not affect
        // the slots above.
        this.mboundView0.setTag(null);
        this.rvPlayerPro = ((RecyclerView) bindings[7]);
        setRootTag(root);
        // Comes last, after all three include fields are non-null, because invalidateAll reaches
        // into each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Worked case: if week and bottom had reported changes, mDirtyFlags was 0x1 | 0x4
                // = 0x5. It now becomes 0x8, and the full-rebind flag covers them.
                mDirtyFlags = 0x8L;
        }
        // Each include keeps its own flags. Invalidating all three makes each one refresh in the
        // next pass.
        layoutRewardWeek.invalidateAll();
        layoutRewardMatch.invalidateAll();
        // Leaving out any one of these calls would leave that include stale after a full
        // invalidation.
        layoutRewardBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's flags are read under its lock. The includes are asked afterwards,
            // outside that lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked one by one in the same order used everywhere else: week, then
        // match, then bottom.
        if (layoutRewardWeek.hasPendingBindings()) {
            return true;
        }
        if (layoutRewardMatch.hasPendingBindings()) {
            return true;
        }
        // Example: the parent and the first two includes are idle but the bottom bar was
        // invalidated. The method still returns true here.
        if (layoutRewardBottom.hasPendingBindings()) {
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
            // The switch order matches the include order: 0 is week, 1 is match, 2 is bottom.
            // Unknown ids return false.
            case 0 :
                return onChangeLayoutRewardWeek((ItemRewardWeekBinding) object, fieldId);
            case 1 :
                return onChangeLayoutRewardMatch((ItemRewardMatchBinding) object, fieldId);
            case 2 :
                return onChangeLayoutRewardBottom((ItemRewardBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutRewardWeek(ItemRewardWeekBinding LayoutRewardWeek, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks bit 0x1. Other field ids return false and do not
            // schedule a pass.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutRewardMatch(ItemRewardMatchBinding LayoutRewardMatch, int fieldId) {
        switch (fieldId) {
            // Match-header changes get bit 0x2, so they stay distinguishable from week and bottom
            // changes in the snapshot.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutRewardBottom(ItemRewardBottomBinding LayoutRewardBottom, int fieldId) {
        switch (fieldId) {
            // Bottom-bar changes use bit 0x4. OR-ing keeps any bits other includes have already
            // set.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // Clearing inside the lock means a change reported mid-pass sets a fresh bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        // All three includes run their pending work within this pass, in declaration order.
        layoutRewardWeek.executePendingBindings();
        layoutRewardMatch.executePendingBindings();
        layoutRewardBottom.executePendingBindings();
    }
    public static FragmentRewardDetails2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRewardDetails2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates against it and creates this class through
        // the generated mapper.
        return DataBindingUtil.<FragmentRewardDetails2Binding>inflate(inflater, R.layout.fragment_reward_details_2, root, attachToRoot, bindingComponent);
    }
    public static FragmentRewardDetails2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRewardDetails2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, so the root's layout_ attributes wait until the view is added to a
        // parent.
        return bind(inflater.inflate(R.layout.fragment_reward_details_2, null, false), bindingComponent);
    }
    public static FragmentRewardDetails2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRewardDetails2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. The constructor clears it, so a second
        // bind on the same view throws.
        if (!"layout/fragment_reward_details_2_0".equals(view.getTag())) {
            // Reached for a view from another layout or one already bound, whose tag is now null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRewardDetails2Binding(bindingComponent, view);
    }
}
