/*
 * Fills the views of item_view_user from one ViewUserMatch: team names, flag logos, status, money,
 * oddName, tyLe and the two time-or-result texts. setMatch, or setVariable with BR.match, stores
 * the object, sets a dirty bit and asks for a rebind; invalidateAll does the same with a separate
 * bit. executeBindings then reads every value from the match in one pass and writes them into the
 * views through BindingAdapterUtil.loadImage and TextViewBindingAdapter.setText. Instances come
 * from the static inflate and bind methods, which accept only a view tagged for this layout.
 */
package com.lanredor.mball.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;
import com.lanredor.mball.entity2.reward.ViewUserMatch;
import com.lanredor.mball.viewmodel.BindingAdapterUtil;

/**
 * Binds one ViewUserMatch, the match variable, into item_view_user. It has no includes and observes no
 * fields.
 */
public class ItemViewUserBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only tv_time_left is looked up by id, into slot 11; the other bound views are found through
     * tags set in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SimpleDraweeView imgFlagAway;
    @NonNull
    public final SimpleDraweeView imgFlagHome;
    /**
     * Bit value 1 means the match changed, 2 means invalidate everything; -1 holds every bit until
     * the constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ViewUserMatch mMatch;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvBattleName;
    @NonNull
    public final TextView tvBattlePair;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvNameAway;
    @NonNull
    public final TextView tvNameHome;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final LinearLayout tvTimeLeft;
    @NonNull
    public final TextView tvTimeOrResultBig;
    @NonNull
    public final TextView tvTimeOrResultSmall;

    static {
        sViewsWithIds.put(R.id.tv_time_left, 11);
    }

    public ItemViewUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0);
        // Twelve slots: 0 is the root, 1 to 10 the bound views and 11 the id-only tvTimeLeft.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.imgFlagAway = (SimpleDraweeView) bindings[5];
        // Each bound view's tag is cleared after mapping; tvTimeLeft keeps its tag since it was
        // found by id and is never bound.
        this.imgFlagAway.setTag(null);
        this.imgFlagHome = (SimpleDraweeView) bindings[3];
        this.imgFlagHome.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBattleName = (TextView) bindings[9];
        this.tvBattleName.setTag(null);
        this.tvBattlePair = (TextView) bindings[10];
        this.tvBattlePair.setTag(null);
        this.tvMoney = (TextView) bindings[8];
        this.tvMoney.setTag(null);
        this.tvNameAway = (TextView) bindings[6];
        this.tvNameAway.setTag(null);
        this.tvNameHome = (TextView) bindings[4];
        this.tvNameHome.setTag(null);
        this.tvStatus = (TextView) bindings[7];
        this.tvStatus.setTag(null);
        this.tvTimeLeft = (LinearLayout) bindings[11];
        this.tvTimeOrResultBig = (TextView) bindings[1];
        this.tvTimeOrResultBig.setTag(null);
        this.tvTimeOrResultSmall = (TextView) bindings[2];
        this.tvTimeOrResultSmall.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 2 alone is enough, because executeBindings rebinds whenever either of
            // the two low bits is set.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            // Nothing is included, so only this binding's own flags count.
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id is refused and returns false.
            case BR.match:
                setMatch((ViewUserMatch) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The field is written before the rebind is requested so the scheduled pass reads the new
     * match; null is accepted and leaves every bound value null on that pass.
     */
    public void setMatch(@Nullable ViewUserMatch Match) {
        this.mMatch = Match;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that the match property changed.
        notifyPropertyChanged(BR.match);
        super.requestRebind();
    }

    @Nullable
    public ViewUserMatch getMatch() {
        return this.mMatch;
    }

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the flags under the lock, so a setMatch arriving mid-pass sets bit 1
        // again and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String teamAwayMatch = null;
        String createdMatch = null;
        String stringStatusMatch = null;
        String logoAwayMatch = null;
        String logoHomeMatch = null;
        String statusBigMatch = null;
        String moneyMatch = null;
        String teamHomeMatch = null;
        Spanned tyLeMatch = null;
        String oddNameMatch = null;
        ViewUserMatch Match = this.mMatch;
        // Mask 3 covers bits 1 and 2. Example: after setMatch the flags are 1, 1 & 3 is 1, so
        // values are read; after invalidateAll they are 2, 2 & 3 is 2, and the same happens.
        if ((dirtyFlags & 3) != 0 && Match != null) {
            teamAwayMatch = Match.teamAway;
            createdMatch = Match.created;
            stringStatusMatch = Match.getStringStatus();
            logoAwayMatch = Match.logoAway;
            logoHomeMatch = Match.logoHome;
            statusBigMatch = Match.getStatusBig();
            moneyMatch = Match.getMoney();
            teamHomeMatch = Match.teamHome;
            tyLeMatch = Match.getTyLe();
            oddNameMatch = Match.oddName;
        }
        // This test has no null check, so with a null match every adapter is still called, each
        // with null.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapterUtil.loadImage(this.imgFlagAway, logoAwayMatch);
            BindingAdapterUtil.loadImage(this.imgFlagHome, logoHomeMatch);
            TextViewBindingAdapter.setText(this.tvBattleName, oddNameMatch);
            // tyLe is a Spanned, so any spans it carries reach tvBattlePair.
            TextViewBindingAdapter.setText(this.tvBattlePair, tyLeMatch);
            TextViewBindingAdapter.setText(this.tvMoney, moneyMatch);
            TextViewBindingAdapter.setText(this.tvNameAway, teamAwayMatch);
            TextViewBindingAdapter.setText(this.tvNameHome, teamHomeMatch);
            TextViewBindingAdapter.setText(this.tvStatus, stringStatusMatch);
            TextViewBindingAdapter.setText(this.tvTimeOrResultBig, statusBigMatch);
            TextViewBindingAdapter.setText(this.tvTimeOrResultSmall, createdMatch);
        }
    }

    @NonNull
    public static ItemViewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemViewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Routes through DataBindingUtil, which matches the layout id to this class.
        return DataBindingUtil.inflate(inflater, R.layout.item_view_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemViewUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemViewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the view is inflated unattached and checked by bind.
        return bind(inflater.inflate(R.layout.item_view_user, null, false), bindingComponent);
    }

    @NonNull
    public static ItemViewUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemViewUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged for item_view_user makes bind throw a RuntimeException that shows
        // the tag found.
        if ("layout/item_view_user_0".equals(view.getTag())) {
            return new ItemViewUserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
