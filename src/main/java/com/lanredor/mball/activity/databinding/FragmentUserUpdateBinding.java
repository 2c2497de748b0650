/*
 * Connects the user-update layout to a UserUpdateViewModel. The constructor locates nine views.
 * The view model setter stores the model, observes it and marks it dirty. executeBindings later
 * copies its title, name, mobile, email, birth date and avatar URL into the views and attaches its
 * click listeners and date watcher. The state these methods share is mDirtyFlags, guarded by
 * synchronized(this): bit 0x1 means the view model or one of its properties changed, and bit 0x2
 * means a full refresh. Setters and invalidateAll only set bits and request a rebind, and
 * executeBindings reads and clears them.
 */
package com.lanredor.mball.activity.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.mball.activity.BR;
import com.lanredor.mball.activity.R;
import com.lanredor.mball.viewmodel.user.UserUpdateViewModel;

public class FragmentUserUpdateBinding extends ViewDataBinding {

    /**
     * With no included layouts and no id table, mapBindings finds each of the nine views through
     * the binding tag set on it in the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final EditText etDateOfBirth;
    public final EditText etEmail;
    public final EditText etFullname;
    public final SimpleDraweeView imgAvatar;
    public final ImageView imgClose;
    private final LinearLayout mboundView0;
    private final EditText mboundView5;
    private final Button mboundView8;
    public final TextView tvTitle;
    // variables
    private UserUpdateViewModel mUserUpdateViewModel;
    // the date watcher now on etDateOfBirth, so a rebind adds it only once
    private android.text.TextWatcher mDateTextWatcher;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x2
     * before any bind runs; only bits 0x1 and 0x2 are read later.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserUpdateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; index 0 is the view model, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Nine slots, indices 0 to 8, matching the casts below; slot 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etDateOfBirth = (EditText) bindings[7];
        // Clears the tag mapBindings used to find this view, so the view's tag is free once
        // mapping is done; the same is done for each view below.
        this.etDateOfBirth.setTag(null);
        this.etEmail = (EditText) bindings[6];
        this.etEmail.setTag(null);
        this.etFullname = (EditText) bindings[4];
        this.etFullname.setTag(null);
        this.imgAvatar = (SimpleDraweeView) bindings[3];
        this.imgAvatar.setTag(null);
        this.imgClose = (ImageView) bindings[2];
        this.imgClose.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first bind pass so the views are filled even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit; executeBindings tests 0x3, so this alone refreshes
            // every view.
            mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings; it does not run the bindings here.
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
        boolean variableSet = true;
        switch (variableId) {
            // Any other id leaves the binding untouched and returns false, so a caller can tell
            // the variable does not belong to this layout.
            case BR.userUpdateViewModel:
                setUserUpdateViewModel((UserUpdateViewModel) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setUserUpdateViewModel(UserUpdateViewModel UserUpdateViewModel) {
        // Registers the new view model as observed field 0 and drops the observation of any
        // previous one, so its property change events arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, UserUpdateViewModel);
        this.mUserUpdateViewModel = UserUpdateViewModel;
        synchronized (this) {
            // Marks the view model bit so the next executeBindings pass reads every property
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userUpdateViewModel);
        super.requestRebind();
    }

    public UserUpdateViewModel getUserUpdateViewModel() {
        return mUserUpdateViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field here, so any other localFieldId returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUserUpdateVi((UserUpdateViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserUpdateVi(UserUpdateViewModel UserUpdateViewModel, int fieldId) {
        switch (fieldId) {
            // any property of the view model changed
            case BR._all: {
                // Marks the same bit as setUserUpdateViewModel, so one change of any kind rereads
                // all properties.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // A fieldId other than BR._all returns false here and leaves the dirty flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the flags under the lock; a change that arrives while
            // the views are updating sets fresh bits and is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userUpdateViewModelTitle = null;
        android.text.TextWatcher userUpdateViewModelDateTextWatcher = null;
        android.view.View.OnClickListener userUpdateViewModelOnClickClose = null;
        java.lang.String userUpdateViewModelUsername = null;
        android.view.View.OnClickListener userUpdateViewModelOnClickUpdate = null;
        java.lang.String userUpdateViewModelMobile = null;
        java.lang.String userUpdateViewModelDateOfBirth = null;
        android.view.View.OnClickListener userUpdateViewModelOnClickAvatar = null;
        java.lang.String userUpdateViewModelEmail = null;
        // Read once into a local so the whole pass works with a single view model, even if the
        // setter runs meanwhile.
        com.lanredor.mball.viewmodel.user.UserUpdateViewModel userUpdateViewModel = mUserUpdateViewModel;
        java.lang.String userUpdateViewModelAvatarUrl = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, which is non-zero, so
        // every property is read; after a property change the flags are 0x1, which gives the same
        // result.
        if ((dirtyFlags & 0x3L) != 0) {

            // With no view model all locals stay null, so the block below clears the texts and
            // sets null listeners.
            if (userUpdateViewModel != null) {
                // read UserUpdateViewModel.title
                userUpdateViewModelTitle = userUpdateViewModel.getTitle();
                // read UserUpdateViewModel.dateTextWatcher
                userUpdateViewModelDateTextWatcher = userUpdateViewModel.getDateTextWatcher();
                // read UserUpdateViewModel.onClickClose
                userUpdateViewModelOnClickClose = userUpdateViewModel.onClickClose();
                // read UserUpdateViewModel.username
                userUpdateViewModelUsername = userUpdateViewModel.getUsername();
                // read UserUpdateViewModel.onClickUpdate
                userUpdateViewModelOnClickUpdate = userUpdateViewModel.onClickUpdate();
                // read UserUpdateViewModel.mobile
                userUpdateViewModelMobile = userUpdateViewModel.getMobile();
                // read UserUpdateViewModel.dateOfBirth
                userUpdateViewModelDateOfBirth = userUpdateViewModel.getDateOfBirth();
                // read UserUpdateViewModel.onClickAvatar
                userUpdateViewModelOnClickAvatar = userUpdateViewModel.onClickAvatar();
                // read UserUpdateViewModel.email
                userUpdateViewModelEmail = userUpdateViewModel.getEmail();
                // read UserUpdateViewModel.avatarUrl
                userUpdateViewModelAvatarUrl = userUpdateViewModel.getAvatarUrl();
            }
        }
        // Same test as above; the view writes run whenever the reads ran.
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is set before the watcher swap, so a watcher that is already attached sees
            // this value and a new one does not.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDateOfBirth, userUpdateViewModelDateOfBirth);
            // Compared by reference: if the view model returns the same watcher instance, nothing
            // is added again; if it returns another instance, the old one is removed first, so at
            // most one watcher from this binding is attached.
            if (mDateTextWatcher != userUpdateViewModelDateTextWatcher) {
                this.etDateOfBirth.removeTextChangedListener(mDateTextWatcher);
                if (userUpdateViewModelDateTextWatcher != null) {
                    this.etDateOfBirth.addTextChangedListener(userUpdateViewModelDateTextWatcher);
                }
                // Records the attached watcher (possibly null) so the next pass can remove it.
                mDateTextWatcher = userUpdateViewModelDateTextWatcher;
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, userUpdateViewModelEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etFullname, userUpdateViewModelUsername);
            // Passes the avatar URL, or null when there is no view model, to the project's image
            // helper for the avatar view.
            com.lanredor.mball.viewmodel.BindingAdapterUtil.loadImage(this.imgAvatar, userUpdateViewModelAvatarUrl);
            this.imgAvatar.setOnClickListener(userUpdateViewModelOnClickAvatar);
            this.imgClose.setOnClickListener(userUpdateViewModelOnClickClose);
            // The unnamed EditText in slot 5 shows the mobile value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userUpdateViewModelMobile);
            // The unnamed Button in slot 8 gets the update click handler.
            this.mboundView8.setOnClickListener(userUpdateViewModelOnClickUpdate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, userUpdateViewModelTitle);
        }
    }

    public static FragmentUserUpdateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component; the other overloads do the same when
        // none is given.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserUpdateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout with the given parent and attach flag, and lets DataBindingUtil
        // create the binding.
        return android.databinding.DataBindingUtil.<FragmentUserUpdateBinding>inflate(inflater, R.layout.fragment_user_update, root, attachToRoot, bindingComponent);
    }

    public static FragmentUserUpdateBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserUpdateBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check below applies.
        return bind(inflater.inflate(R.layout.fragment_user_update, null, false), bindingComponent);
    }

    public static FragmentUserUpdateBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserUpdateBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; a view inflated from any other layout is
        // rejected with a RuntimeException instead of being mapped wrongly.
        if (!"layout/fragment_user_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserUpdateBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): userUpdateViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
