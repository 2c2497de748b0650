/*
 * Wraps the item_reward_week layout, giving typed access to its title, money text, logo image and
 * reward container, and carries the binding of the included item_reward_bottom layout. It binds no
 * data of its own: mDirtyFlags records a full invalidation or a change reported by the nested
 * binding, requestRebind schedules a pass, and executeBindings clears the flags and runs the
 * nested binding's pending work. The static inflate and bind methods build instances, and binding
 * fails unless the view carries this layout's tag.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;

public class ItemRewardWeekBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SimpleDraweeView imgLogo;
    @NonNull
    public final LinearLayout layoutReward;
    @NonNull
    public final ItemRewardBottomBinding layoutRewardBottom;
    /**
     * Bit value 1 is set when the included binding reports BR._all, bit value 2 means invalidate
     * everything; the -1 start is replaced by 2 in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvTitle;

    static {
        // Six slots: 0 the root, 1 the include, 2 to 5 the views with ids.
        sIncludes = new IncludedLayouts(6);
        String[] includeNames = new String[]{"item_reward_bottom"};
        int[] includeIndexes = new int[]{1};
        int[] includeLayoutIds = new int[1];
        includeLayoutIds[0] = R.layout.item_reward_bottom;
        // Marks slot 1 as an include of item_reward_bottom under the root, so mapBindings creates
        // its binding there.
        sIncludes.setIncludes(0, includeNames, includeIndexes, includeLayoutIds);
        // Each id-to-slot pair must match the cast on the same slot in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.layout_reward, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.img_logo, 5);
    }

    public ItemRewardWeekBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved; id 0 is routed to onChangeLayoutReward.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgLogo = (SimpleDraweeView) bindings[5];
        this.layoutReward = (LinearLayout) bindings[3];
        this.layoutRewardBottom = (ItemRewardBottomBinding) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMoney = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Marks the whole binding dirty at once so the first pass also runs the included binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Propagates the invalidation to the include, whose views hold the only bound values.
        this.layoutRewardBottom.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit here, or pending work in the include, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutRewardBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so callers get false for every id.
        return false;
    }

    /**
     * Only the single observed slot, id 0, exists; any other id is ignored.
     */
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutReward((ItemRewardBottomBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLayoutReward(ItemRewardBottomBinding layoutRewardBottom, int fieldId) {
        switch (fieldId) {
            // Only BR._all counts as a change.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the same lock that sets the bits, so bits set
            // after this point lead to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.layoutRewardBottom.executePendingBindings();
    }

    @NonNull
    public static ItemRewardWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRewardWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a parent goes through DataBindingUtil, which picks this class from the
        // layout id.
        return DataBindingUtil.inflate(inflater, R.layout.item_reward_week, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRewardWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRewardWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent given the view is inflated unattached and then passed to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_reward_week, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRewardWeekBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRewardWeekBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, fails here with a
        // RuntimeException.
        if ("layout/item_reward_week_0".equals(view.getTag())) {
            return new ItemRewardWeekBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
