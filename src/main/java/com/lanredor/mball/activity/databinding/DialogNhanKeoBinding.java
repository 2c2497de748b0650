/*
 * Holds typed references to the views of dialog_nhan_keo without any bound expressions. The static
 * id table assigns each view a slot, mapBindings fills a twelve-slot array from the inflated tree,
 * and the constructor casts each slot into its field. The dirty-flag methods take part in
 * ViewDataBinding's rebind cycle, but with nothing bound, executeBindings only clears the flag.
 * Instances come from the inflate or bind factories.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.mball.activity.R;

/**
 * Binding for dialog_nhan_keo, the accept-a-challenge dialog: the match, the chosen odd, what
 * can be won or lost, and the accept button. DialogNhanKeo fills every view itself.
 */
public class DialogNhanKeoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 to 11 the views found by id.
        sIncludes = null;
        // The slot numbers here must match the indexes the constructor reads; a mismatch hands a
        // field the wrong view and fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_accept_battle, 1);
        sViewsWithIds.put(R.id.btn_accept_battle, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
        sViewsWithIds.put(R.id.img_flag_home, 4);
        sViewsWithIds.put(R.id.img_flag_away, 5);
        sViewsWithIds.put(R.id.tv_name_home, 6);
        sViewsWithIds.put(R.id.tv_name_away, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.tv_odd_choose, 9);
        sViewsWithIds.put(R.id.tv_money_win, 10);
        sViewsWithIds.put(R.id.tv_money_lose, 11);
    }
    // views
    @NonNull
    public final TextView btnAcceptBattle;
    @NonNull
    public final SimpleDraweeView imgFlagAway;
    @NonNull
    public final SimpleDraweeView imgFlagHome;
    @NonNull
    public final LinearLayout layoutAcceptBattle;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvMoneyLose;
    @NonNull
    public final TextView tvMoneyWin;
    @NonNull
    public final TextView tvNameAway;
    @NonNull
    public final TextView tvNameHome;
    @NonNull
    public final TextView tvOddChoose;
    @NonNull
    public final TextView tvTime;

    /**
     * 0x1L: full rebind. -1 sets every bit, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public DialogNhanKeoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells ViewDataBinding that this binding observes no fields.
        super(bindingComponent, root, 0);
        // 12 sizes the array as the root plus the eleven ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnAcceptBattle = ((TextView) bindings[2]);
        this.imgFlagAway = ((SimpleDraweeView) bindings[5]);
        this.imgFlagHome = ((SimpleDraweeView) bindings[4]);
        this.layoutAcceptBattle = ((LinearLayout) bindings[1]);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.tvConfirm = ((TextView) bindings[3]);
        this.tvMoneyLose = ((TextView) bindings[11]);
        this.tvMoneyWin = ((TextView) bindings[10]);
        this.tvNameAway = ((TextView) bindings[7]);
        this.tvNameHome = ((TextView) bindings[6]);
        this.tvOddChoose = ((TextView) bindings[9]);
        this.tvTime = ((TextView) bindings[8]);
        // setRootTag stores this binding on the root, which is how DataBindingUtil.getBinding
        // finds it later.
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings to a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings zeroes the flags.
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
        // With no registered observable fields there is nothing to react to, so every change is
        // ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the lock means a concurrent invalidateAll sets a fresh
            // flag for the next pass. The copied value goes unused because no view has an
            // expression to write.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * With a parent, DataBindingUtil inflates against it so the root receives the parent's layout
     * params; attachToRoot decides whether the root is also added.
     */
    public static DialogNhanKeoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogNhanKeoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogNhanKeoBinding>inflate(inflater, R.layout.dialog_nhan_keo, root, attachToRoot, bindingComponent);
    }
    public static DialogNhanKeoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating with a null parent means the root's layout_ attributes are not turned into layout
     * params before bind checks the tag.
     */
    public static DialogNhanKeoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_nhan_keo, null, false), bindingComponent);
    }
    public static DialogNhanKeoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogNhanKeoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. The constructor clears it, so a second
        // bind on the same view throws.
        if (!"layout/dialog_nhan_keo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogNhanKeoBinding(bindingComponent, view);
    }
}
