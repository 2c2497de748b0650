/*
 * Binds three texts of dialog_take_reward to a TakeRewardViewModel and keeps typed references to
 * the other views. setTakeRewardViewModel sets bit 0x1 and invalidateAll sets bit 0x2, and each
 * then requests a rebind. executeBindings later takes the flags and zeroes them under the lock,
 * reads the model's values when either bit is set, and writes them to the texts. Instances come
 * from the inflate or bind factories, which check the root's layout tag.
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

import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;
import com.lanredor.mball.viewmodel.notify.TakeRewardViewModel;

/**
 * Binding for dialog_take_reward. Its three texts are bound to a TakeRewardViewModel (the
 * amount, the card number and the serial); until one is set they stay empty.
 */
public class DialogTakeRewardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root (id layout_root), 1 to 3 the bound texts (tags binding_1 to
        // binding_3), 4 and 5 the views found by id.
        sIncludes = null;
        // Only the unbound views need ids; the three texts are found by their binding_N tags,
        // which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.img_close, 5);
    }
    // views
    @NonNull
    public final TextView imgClose;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final FrameLayout layoutRoot;
    @NonNull
    public final TextView tvCardCode;
    @NonNull
    public final TextView tvCardSerial;
    @NonNull
    public final TextView tvTakeReward;
    // variables
    @Nullable
    private TakeRewardViewModel mTakeRewardViewModel;

    /**
     * 0x1L: takeRewardViewModel was set.
     * 0x2L: full rebind. -1 sets every bit, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public DialogTakeRewardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts put the money text in slot 1, the card code in 2 and the serial in 3; swapping
        // slots would write one model value into another view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgClose = ((TextView) bindings[5]);
        this.layoutContent = ((LinearLayout) bindings[4]);
        this.layoutRoot = ((FrameLayout) bindings[0]);
        this.layoutRoot.setTag(null);
        this.tvCardCode = ((TextView) bindings[2]);
        // Clearing the binding_N tags frees each text's tag for other code.
        this.tvCardCode.setTag(null);
        this.tvCardSerial = ((TextView) bindings[3]);
        this.tvCardSerial.setTag(null);
        this.tvTakeReward = ((TextView) bindings[1]);
        this.tvTakeReward.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 passes the 0x3 test in executeBindings just as the setter's 0x1 does, so
                // both refresh all three texts.
                mDirtyFlags = 0x2L;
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
     * Generic callers that hold only a BR id come through here; a variable of another type makes
     * the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false.
            case BR.takeRewardViewModel:
                setTakeRewardViewModel((TakeRewardViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTakeRewardViewModel(@Nullable TakeRewardViewModel TakeRewardViewModel) {
        // Not observed: only this setter (or invalidateAll) refreshes the views.
        this.mTakeRewardViewModel = TakeRewardViewModel;
        synchronized(this) {
            // ORed rather than assigned, so a pending full rebind (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs any callback registered on this binding that the variable
        // changed.
        notifyPropertyChanged(BR.takeRewardViewModel);
        // requestRebind defers the writes, so several setter calls before the pass runs lead to a
        // single pass.
        super.requestRebind();
    }
    @Nullable
    public TakeRewardViewModel getTakeRewardViewModel() {
        return mTakeRewardViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model is a plain reference and is never registered as an observable field, so
        // no field change arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and zeroing under the lock means a setter that runs meanwhile sets
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned takeRewardViewModelMoney = null;
        java.lang.String takeRewardViewModelCodeNumber = null;
        java.lang.String takeRewardViewModelSerial = null;
        // The field is read once, so the whole pass uses one model even if the setter runs
        // concurrently.
        TakeRewardViewModel takeRewardViewModel = mTakeRewardViewModel;

        // 0x3 covers both bits. After only setTakeRewardViewModel the flags are 0x1, and 0x1 & 0x3
        // = 0x1, so the texts update; with no bit set the pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model leaves all three values null, which empties the texts.
            if (takeRewardViewModel != null) {
                // read takeRewardViewModel.money
                takeRewardViewModelMoney = takeRewardViewModel.getMoney();
                // read takeRewardViewModel.codeNumber
                takeRewardViewModelCodeNumber = takeRewardViewModel.getCodeNumber();
                // read takeRewardViewModel.serial
                takeRewardViewModelSerial = takeRewardViewModel.getSerial();
            }
        }
        // The reads and the writes are split into two blocks, but both use the same mask, so they
        // always run together.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardCode, takeRewardViewModelCodeNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardSerial, takeRewardViewModelSerial);
            // The money is a Spanned and is passed as a CharSequence, so its styling is kept.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTakeReward, takeRewardViewModelMoney);
        }
    }
    public static DialogTakeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogTakeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogTakeRewardBinding>inflate(inflater, R.layout.dialog_take_reward, root, attachToRoot, bindingComponent);
    }
    public static DialogTakeRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogTakeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params are not resolved before bind
        // checks its tag.
        return bind(inflater.inflate(R.layout.dialog_take_reward, null, false), bindingComponent);
    }
    public static DialogTakeRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogTakeRewardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. The constructor clears it, so a second
        // bind on the same view throws.
        if (!"layout/dialog_take_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTakeRewardBinding(bindingComponent, view);
    }
}
