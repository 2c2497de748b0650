/*
 * Wraps an inflated fragment_login view tree and exposes its root and seven TextViews as typed
 * fields, which are found once at construction and never bound to data. Every static inflate and
 * bind method ends in the constructor, which maps the views, strips the layout tag from the root
 * and marks a full rebind. The layout declares no variables and observes nothing, so a binding
 * pass only clears mDirtyFlags. hasPendingBindings therefore reports true only until that pass has
 * run.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanredor.mball.activity.R;

/**
 * Binding for fragment_login. It holds the close button and the login, register, password and
 * social sign-in buttons; the two text fields are read by id when logging in.
 */
public class FragmentLoginBinding extends ViewDataBinding {

    /**
     * Null because this layout nests no other binding layout, so mapBindings has no include slots
     * to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 to 7 the views found by id.
        sIncludes = null;
        // Each view id maps to the array index that mapBindings writes it to, and the constructor
        // reads the same indices back when casting.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.btn_register, 2);
        sViewsWithIds.put(R.id.btn_forget_password, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.btn_login_facebook, 5);
        sViewsWithIds.put(R.id.btn_login_google, 6);
        sViewsWithIds.put(R.id.btn_logout_firebase, 7);
    }
    // views
    @NonNull
    public final TextView btnForgetPassword;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final TextView btnLoginFacebook;
    @NonNull
    public final TextView btnLoginGoogle;
    @NonNull
    public final TextView btnLogoutFirebase;
    @NonNull
    public final TextView btnRegister;
    @NonNull
    public final TextView imgClose;
    @NonNull
    private final ScrollView mboundView0;

    /**
     * 0x1L: full rebind. -1 sets every bit, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 reserves no observed local fields, which agrees with onFieldChange accepting
        // nothing.
        super(bindingComponent, root, 0);
        // Walks the tree under root once and places each mapped view at its index, with the root
        // at 0. The length 8 must exceed the highest index used, 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnForgetPassword = ((TextView) bindings[3]);
        this.btnLogin = ((TextView) bindings[4]);
        this.btnLoginFacebook = ((TextView) bindings[5]);
        this.btnLoginGoogle = ((TextView) bindings[6]);
        this.btnLogoutFirebase = ((TextView) bindings[7]);
        this.btnRegister = ((TextView) bindings[2]);
        this.imgClose = ((TextView) bindings[1]);
        this.mboundView0 = ((ScrollView) bindings[0]);
        // The root's tag is needed while mapBindings identifies the root slot, so it is cleared
        // only after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it from
        // the view later.
        setRootTag(root);
        // Runs after every field is assigned. It leaves hasPendingBindings true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR is enough here, because 0x1 is the only flag
                // this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings rather than run it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the initial -1, so even a binding that was never
            // invalidated reports work to do.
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
        // With no observed fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen under one lock. A flag set after the reset
            // survives for the next pass instead of being wiped by it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's app-wide default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with root as the parent, so the XML layout params resolve
        // against it, and then builds this class through the generated mapper.
        return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the root's layout_ attributes are not
        // applied until a caller adds the view somewhere.
        return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
    }
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. The constructor clears it, so a second
        // bind on the same view throws.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            // The message includes the tag actually found. It reads null when the view has already
            // been through the constructor.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }
}
