/*
 * Holds direct references to the seven views of the reward-bottom layout, which declares no
 * variables or expressions. The constructor maps the views into slots and schedules one bind pass.
 * executeBindings then only clears the dirty flags, so the text, image and click handling of these
 * views are left to code that uses the public fields.
 */
package com.lanredor.mball.activity.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.mball.activity.R;

public class ItemRewardBottomBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the id of each referenced view to its slot; the RelativeLayout root in slot 0 is
     * located through its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_total_player, 1);
        sViewsWithIds.put(R.id.layout_winner, 2);
        sViewsWithIds.put(R.id.img_winner, 3);
        sViewsWithIds.put(R.id.tv_winner_name, 4);
        sViewsWithIds.put(R.id.btn_play_now, 5);
        sViewsWithIds.put(R.id.btn_view, 6);
    }

    public final TextView btnPlayNow;
    public final TextView btnView;
    public final SimpleDraweeView imgWinner;
    public final LinearLayout layoutWinner;
    private final RelativeLayout mboundView0;
    public final TextView tvTotalPlayer;
    public final TextView tvWinnerName;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRewardBottomBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, since nothing is bound.
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six id-mapped views at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Both button fields are typed as TextView because the casts use that type; id-mapped
        // views keep their tags.
        this.btnPlayNow = (TextView) bindings[5];
        this.btnView = (TextView) bindings[6];
        this.imgWinner = (SimpleDraweeView) bindings[3];
        this.layoutWinner = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTotalPlayer = (TextView) bindings[1];
        this.tvWinnerName = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag only makes hasPendingBindings report true until the next pass.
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
        // No variable belongs to this layout, so every id returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemRewardBottomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemRewardBottomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with the given parent and attach flag through DataBindingUtil.
        return android.databinding.DataBindingUtil.<ItemRewardBottomBinding>inflate(inflater, R.layout.item_reward_bottom, root, attachToRoot, bindingComponent);
    }

    public static ItemRewardBottomBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemRewardBottomBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates the root through bind.
        return bind(inflater.inflate(R.layout.item_reward_bottom, null, false), bindingComponent);
    }

    public static ItemRewardBottomBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemRewardBottomBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root tagged for any other layout is rejected with a RuntimeException.
        if (!"layout/item_reward_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRewardBottomBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
