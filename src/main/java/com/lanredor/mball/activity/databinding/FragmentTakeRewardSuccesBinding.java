/*
 * Binds the reward-success layout: three TextViews plus one included title-and-close layout with
 * its own child binding. That child is the single observed local field, so its changes set one
 * dirty bit, and invalidateAll sets another. Invalidation, pending checks and execution each pass
 * down to the child after this binding's own flags. Callers go through inflate or bind, and bind
 * checks the root tag before anything is cast.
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

import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;

public class FragmentTakeRewardSuccesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots: root 0, title include 1, and the TextViews at 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root at slot 0 holds the "layout_title_close" include, and its binding is stored at
        // slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_title_close"}, new int[] {1}, new int[] {R.layout.layout_title_close});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_take_reward, 2);
        sViewsWithIds.put(R.id.tv_card_code, 3);
        sViewsWithIds.put(R.id.tv_card_serial, 4);
    }
    // views
    @NonNull
    public final LayoutTitleCloseBinding layoutTitleClose;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCardCode;
    @NonNull
    public final TextView tvCardSerial;
    @NonNull
    public final TextView tvTakeReward;

    private long mDirtyFlags = -1L;

    public FragmentTakeRewardSuccesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // One observed local field, the title include, registered as id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutTitleClose = ((LayoutTitleCloseBinding) bindings[1]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.tvCardCode = ((TextView) bindings[3]);
        this.tvCardSerial = ((TextView) bindings[4]);
        this.tvTakeReward = ((TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 marks full invalidation and 0x1 marks a title change. The child is
                // invalidated on its own.
                mDirtyFlags = 0x2L;
        }
        layoutTitleClose.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title child keeps this binding pending too.
        if (layoutTitleClose.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout has no variables, so every id is rejected.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only index 0 is registered. Other indexes return false and request no rebind.
                return onChangeLayoutTitleC((LayoutTitleCloseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitleC(LayoutTitleCloseBinding LayoutTitleC, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets the title bit. Any other id returns false and schedules
            // nothing.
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
        // Runs the title child's pending work. This binding has no expressions of its own.
        layoutTitleClose.executePendingBindings();
    }
    public static FragmentTakeRewardSuccesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTakeRewardSuccesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTakeRewardSuccesBinding>inflate(inflater, R.layout.fragment_take_reward_succes, root, attachToRoot, bindingComponent);
    }
    public static FragmentTakeRewardSuccesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTakeRewardSuccesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_take_reward_succes, null, false), bindingComponent);
    }
    public static FragmentTakeRewardSuccesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTakeRewardSuccesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly "layout/fragment_take_reward_succes_0", including a null
        // tag, throws with the tag in the message.
        if (!"layout/fragment_take_reward_succes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTakeRewardSuccesBinding(bindingComponent, view);
    }
}
