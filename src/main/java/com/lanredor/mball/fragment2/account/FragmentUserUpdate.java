/*
 * Shows the profile update screen through data binding. Each time the view is created, it inflates
 * the binding, builds a UserUpdateViewModel from that binding and the logged-in user read from
 * UserManager, and sets it as the layout's variable. Any further behaviour belongs to the view
 * model.
 */
package com.lanredor.mball.fragment2.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentUserUpdateBinding;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.viewmodel.user.UserUpdateViewModel;

public class FragmentUserUpdate  extends Fragment{

    FragmentUserUpdateBinding fragmentUserUpdateBinding;
    UserUpdateViewModel userUpdateViewModel;

    public static FragmentUserUpdate getInstance() {
        FragmentUserUpdate fragment = new FragmentUserUpdate();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentUserUpdateBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_update, container, false);
        // The user is read again on every view creation, so a recreated view gets whatever
        // UserManager holds at that moment rather than an earlier copy.
        userUpdateViewModel = new UserUpdateViewModel(fragmentUserUpdateBinding, UserManager.getInstance().getUserInfoLogin());
        // Until this variable is set, the layout's binding expressions have no view model to
        // resolve against.
        fragmentUserUpdateBinding.setUserUpdateViewModel(userUpdateViewModel);
        return fragmentUserUpdateBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
