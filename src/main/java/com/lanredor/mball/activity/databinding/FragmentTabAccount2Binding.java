/*
 * Binds the account tab layout to typed fields. A static table maps view ids to slots, the
 * constructor has the binding library walk the inflated tree to fill those slots, and then it
 * casts each slot into a field. The layout has no includes and no variables, so the dirty flags
 * only ever track one bit and setVariable accepts nothing. Instances come from the static inflate
 * or bind methods, and bind refuses any view whose tag does not name this layout.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.mball.activity.R;

public class FragmentTabAccount2Binding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings finds only the root and the views listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its index in the array mapBindings returns. Slot 0 is the
        // root, so ids start at 1, and the highest slot, 14, gives the array size of 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tab_account, 1);
        sViewsWithIds.put(R.id.layout_battle_management, 2);
        sViewsWithIds.put(R.id.tv_vip_remain, 3);
        sViewsWithIds.put(R.id.tv_vip_lock, 4);
        sViewsWithIds.put(R.id.btn_topup_vip, 5);
        sViewsWithIds.put(R.id.btn_doi_thuong, 6);
        sViewsWithIds.put(R.id.layout_betting_management, 7);
        sViewsWithIds.put(R.id.tv_gold_remain, 8);
        sViewsWithIds.put(R.id.tv_gold_lock, 9);
        sViewsWithIds.put(R.id.btn_add_gold, 10);
        sViewsWithIds.put(R.id.layout_top, 11);
        sViewsWithIds.put(R.id.img_avatar, 12);
        sViewsWithIds.put(R.id.tv_username, 13);
        sViewsWithIds.put(R.id.tv_update_user_info, 14);
    }
    // views
    @NonNull
    public final FrameLayout btnAddGold;
    @NonNull
    public final FrameLayout btnDoiThuong;
    @NonNull
    public final FrameLayout btnTopupVip;
    @NonNull
    public final SimpleDraweeView imgAvatar;
    @NonNull
    public final LinearLayout layoutBattleManagement;
    @NonNull
    public final LinearLayout layoutBettingManagement;
    /**
     * This is filled from slot 0, the root, so it is the same object as mboundView0, typed only as
     * View.
     */
    @NonNull
    public final View layoutNoLogin;
    @NonNull
    public final ScrollView layoutTabAccount;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvGoldLock;
    @NonNull
    public final TextView tvGoldRemain;
    @NonNull
    public final TextView tvUpdateUserInfo;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final TextView tvVipLock;
    @NonNull
    public final TextView tvVipRemain;

    /**
     * It starts with every bit set, so a binding counts as pending even before invalidateAll
     * narrows it to one bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentTabAccount2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // The last argument is the number of observed local fields. It is zero because nothing
        // here is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        // Fills 15 slots, putting each listed view at its mapped index, for example
        // R.id.img_avatar at 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnAddGold = ((FrameLayout) bindings[10]);
        this.btnDoiThuong = ((FrameLayout) bindings[6]);
        this.btnTopupVip = ((FrameLayout) bindings[5]);
        this.imgAvatar = ((SimpleDraweeView) bindings[12]);
        this.layoutBattleManagement = ((LinearLayout) bindings[2]);
        this.layoutBettingManagement = ((LinearLayout) bindings[7]);
        this.layoutNoLogin = ((View) bindings[0]);
        this.layoutNoLogin.setTag(null);
        this.layoutTabAccount = ((ScrollView) bindings[1]);
        this.layoutTop = ((RelativeLayout) bindings[11]);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.tvGoldLock = ((TextView) bindings[9]);
        this.tvGoldRemain = ((TextView) bindings[8]);
        this.tvUpdateUserInfo = ((TextView) bindings[14]);
        this.tvUsername = ((TextView) bindings[13]);
        this.tvVipLock = ((TextView) bindings[4]);
        this.tvVipRemain = ((TextView) bindings[3]);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag this layout uses. requestRebind then schedules
                // executeBindings.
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

    /**
     * This layout declares no variables, so every id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while the
        // bindings run sets a fresh bit instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Passes the default component. DataBindingUtil inflates into the optional parent and attaches
     * only when attachToRoot is true.
     */
    public static FragmentTabAccount2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabAccount2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTabAccount2Binding>inflate(inflater, R.layout.fragment_tab_account_2, root, attachToRoot, bindingComponent);
    }
    public static FragmentTabAccount2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then passes the view through bind so the tag check still applies.
     */
    public static FragmentTabAccount2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_tab_account_2, null, false), bindingComponent);
    }
    public static FragmentTabAccount2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabAccount2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly "layout/fragment_tab_account_2_0", including a null tag,
        // fails equals and throws with the tag in the message.
        if (!"layout/fragment_tab_account_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabAccount2Binding(bindingComponent, view);
    }
}
