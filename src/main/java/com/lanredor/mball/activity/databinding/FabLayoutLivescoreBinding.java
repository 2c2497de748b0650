/*
 * Holds typed references to the floating filter menu of fab_layout_livescore and its four buttons,
 * with no bound expressions. mapBindings fills six slots from the inflated tree using the id
 * table, and the constructor casts each slot into its field. The dirty-flag methods follow
 * ViewDataBinding's rebind cycle, which here only clears the flag. Instances come from the inflate
 * or bind factories, which check the root's layout tag.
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

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lanredor.mball.activity.R;

/**
 * Binding for fab_layout_livescore: the floating filter menu of the livescore tab (all, playing,
 * next, played), included by fragment_tab_livescore_3.
 */
public class FabLayoutLivescoreBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the menu and 2 to 5 its buttons, all found by id.
        sIncludes = null;
        // Slot numbers must agree with the constructor's casts: slot 1 is read as a
        // FloatingActionsMenu and slots 2 to 5 as FloatingActionButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fab_menu, 1);
        sViewsWithIds.put(R.id.fab_all, 2);
        sViewsWithIds.put(R.id.fab_playing, 3);
        sViewsWithIds.put(R.id.fab_play_next, 4);
        sViewsWithIds.put(R.id.fab_played, 5);
    }
    // views
    @NonNull
    public final FloatingActionButton fabAll;
    @NonNull
    public final FloatingActionsMenu fabMenu;
    @NonNull
    public final FloatingActionButton fabPlayNext;
    @NonNull
    public final FloatingActionButton fabPlayed;
    @NonNull
    public final FloatingActionButton fabPlaying;
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * 0x1L: full rebind. -1 sets every bit, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FabLayoutLivescoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 sizes the array as the root plus the five ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fabAll = ((FloatingActionButton) bindings[2]);
        this.fabMenu = ((FloatingActionsMenu) bindings[1]);
        this.fabPlayNext = ((FloatingActionButton) bindings[4]);
        this.fabPlayed = ((FloatingActionButton) bindings[5]);
        this.fabPlaying = ((FloatingActionButton) bindings[3]);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view so that DataBindingUtil.getBinding can
        // return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the initial -1; both values are nonzero, so a pass stays pending
                // either way.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero only between construction or an invalidateAll and the next executeBindings.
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
        // Nothing is observed because the constructor passes 0 local fields to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped out under the lock; the copy is never read because no view has
            // a bound expression.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FabLayoutLivescoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FabLayoutLivescoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FabLayoutLivescoreBinding>inflate(inflater, R.layout.fab_layout_livescore, root, attachToRoot, bindingComponent);
    }
    public static FabLayoutLivescoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FabLayoutLivescoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent, so the root FrameLayout's layout_ attributes are not turned
        // into layout params before bind checks its tag.
        return bind(inflater.inflate(R.layout.fab_layout_livescore, null, false), bindingComponent);
    }
    public static FabLayoutLivescoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FabLayoutLivescoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. The constructor clears it, so a second
        // bind on the same view throws.
        if (!"layout/fab_layout_livescore_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FabLayoutLivescoreBinding(bindingComponent, view);
    }
}
