/*
 * Wraps the item_reward_match layout so code can reach its title, money, time-or-result, team name
 * and flag image views as typed fields, and holds the binding of an included item_reward_bottom
 * layout. The class declares no variables of its own, so its only binding work is keeping the
 * nested binding in step. invalidateAll, or a change reported by the nested binding, sets bits in
 * mDirtyFlags and a rebind is requested; executeBindings then clears those bits and forwards to
 * the nested binding's executePendingBindings. Instances come from the static inflate and bind
 * methods, which accept only a view tagged for this layout.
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

public class ItemRewardMatchBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SimpleDraweeView imgFlagAway;
    @NonNull
    public final SimpleDraweeView imgFlagHome;
    @NonNull
    public final LinearLayout layoutMid;
    @NonNull
    public final ItemRewardBottomBinding layoutRewardBottom;
    /**
     * Bit value 1 marks a change reported by the included binding and bit value 2 a full
     * invalidation; starting at -1 keeps every bit set until the constructor's invalidateAll
     * replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvNameAway;
    @NonNull
    public final TextView tvNameHome;
    @NonNull
    public final TextView tvTimeOrResult;
    @NonNull
    public final TextView tvTitle;

    static {
        // Ten slots cover every view the constructor reads: index 0 is the root, 1 the include,
        // and 2 to 9 the views listed below.
        sIncludes = new IncludedLayouts(10);
        String[] includeNames = new String[]{"item_reward_bottom"};
        int[] includeIndexes = new int[]{1};
        int[] includeLayoutIds = new int[1];
        includeLayoutIds[0] = R.layout.item_reward_bottom;
        // Registers item_reward_bottom as included under the root (slot 0) and stored in slot 1,
        // so mapBindings puts an ItemRewardBottomBinding there instead of a plain View.
        sIncludes.setIncludes(0, includeNames, includeIndexes, includeLayoutIds);
        // Maps each view id to the slot the constructor casts; changing a number here without
        // changing the matching cast gives a ClassCastException or the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.layout_mid, 3);
        sViewsWithIds.put(R.id.tv_time_or_result, 4);
        sViewsWithIds.put(R.id.tv_money, 5);
        sViewsWithIds.put(R.id.img_flag_home, 6);
        sViewsWithIds.put(R.id.tv_name_home, 7);
        sViewsWithIds.put(R.id.img_flag_away, 8);
        sViewsWithIds.put(R.id.tv_name_away, 9);
    }

    public ItemRewardMatchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange treats as the
        // included binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imgFlagAway = (SimpleDraweeView) bindings[8];
        this.imgFlagHome = (SimpleDraweeView) bindings[6];
        this.layoutMid = (LinearLayout) bindings[3];
        this.layoutRewardBottom = (ItemRewardBottomBinding) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind has already checked; setRootTag then stores
        // this binding on the view.
        this.mboundView0.setTag(null);
        this.tvMoney = (TextView) bindings[5];
        this.tvNameAway = (TextView) bindings[9];
        this.tvNameHome = (TextView) bindings[7];
        this.tvTimeOrResult = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is folded into the full-rebind bit 2.
            this.mDirtyFlags = 2L;
        }
        // The include is invalidated too, since executeBindings only forwards to it.
        this.layoutRewardBottom.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while either this binding's flags or the included binding still have work
     * queued.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutRewardBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared for this layout, so every id is refused with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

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
            // Only BR._all marks this binding dirty; every other id is ignored and reported as
            // unhandled.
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
            // Flags are read and zeroed in one locked step, so a change arriving during the pass
            // sets new bits for the next pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.layoutRewardBottom.executePendingBindings();
    }

    @NonNull
    public static ItemRewardMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRewardMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_reward_match, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRewardMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRewardMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and then checked through bind.
        return bind(inflater.inflate(R.layout.item_reward_match, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRewardMatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRewardMatchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag checked here comes from the layout; a view from any other layout fails with a
        // RuntimeException naming the tag it carried.
        if ("layout/item_reward_match_0".equals(view.getTag())) {
            return new ItemRewardMatchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
