/*
 * Holds an editable copy of the logged-in user's profile and sends it to the server. The
 * constructor copies the fields from the shared UserInfoLogin. Name and email are read back from
 * the edit texts before each rebind or update, the birth date arrives through the picker and the
 * text watcher, and the avatar arrives through AvatarPicker calling onAvatarPicked. After a
 * successful call, onUpdated writes the values into that same UserInfoLogin object, saves it as
 * JSON and posts it on the EventBus.
 */
package com.lanredor.mball.viewmodel.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanredor.mball.activity.databinding.FragmentUserUpdateBinding;
import com.lanredor.mball.api.UserAPI;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.user.LoginResponse;
import com.lanredor.mball.entity2.user.UserInfoLogin;
import com.lanredor.mball.eventbus.LoginSuccessEvent;
import com.lanredor.mball.util.PickImageUtils;
import com.lanredor.mball.util.Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile edit screen: shows the logged-in user's name, mobile, email, birth date (chosen with a
 * date picker) and avatar (picked from the gallery), and sends the changes to account/update.
 * Every change of its values ends in notifyChange(), which rebinds the whole layout.
 */
public class UserUpdateViewModel extends BaseObservable {
    /**
     * Matched in AvatarPicker.onActivityResult to recognise the gallery's answer.
     */
    private static final int REQUEST_PICK_AVATAR = 301;

    private final FragmentUserUpdateBinding binding;
    private final UserInfoLogin userInfoLogin;
    private String fullname;
    private String email;
    private String dateOfBirth;
    private String avatarUrl;
    /** The picked image file, sent with the next update. */
    private String avatarPath;

    /**
     * Handed to the binding through getDateTextWatcher. Only afterTextChanged acts: it copies
     * whatever the field now holds, such as "1995-07-20" written by the date picker, into
     * dateOfBirth.
     */
    private final TextWatcher dateTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            dateOfBirth = s.toString();
        }
    };

    public UserUpdateViewModel(FragmentUserUpdateBinding binding, UserInfoLogin userInfoLogin) {
        this.binding = binding;
        this.userInfoLogin = userInfoLogin;
        fullname = userInfoLogin.fullname;
        email = userInfoLogin.email;
        dateOfBirth = userInfoLogin.dob;
        avatarUrl = userInfoLogin.avatar;
        // The birth date is picked, not typed: "yyyy-MM-dd", preset to the saved date.
        binding.etDateOfBirth.setFocusable(false);
        binding.etDateOfBirth.setOnClickListener(this::showDatePicker);
    }

    public String getTitle() {
        return "Cập nhật thông tin";
    }

    public String getUsername() {
        return fullname;
    }

    /**
     * Read live from userInfoLogin and never copied, because the mobile number is not edited here
     * and neither update call sends it.
     */
    public String getMobile() {
        return userInfoLogin.mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public TextWatcher getDateTextWatcher() {
        return dateTextWatcher;
    }

    public View.OnClickListener onClickClose() {
        // The view's context must be an Activity, or the cast fails.
        return v -> ((Activity) v.getContext()).onBackPressed();
    }

    public View.OnClickListener onClickAvatar() {
        return v -> {
            // The reference is set only here and only in memory, so the viewless picker can call
            // back. The context must be a FragmentActivity.
            AvatarPicker picker = new AvatarPicker();
            picker.viewModel = this;
            ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction()
                    .add(picker, null).commit();
        };
    }

    public View.OnClickListener onClickUpdate() {
        return v -> {
            Utils.hideSoftKeyboard(v);
            update(v.getContext());
        };
    }

    private void showDatePicker(View view) {
        try {
            // Example: "1995-07-20" splits into 1995, 07 and 20 and opens the picker at year 1995,
            // month 6 (Calendar months start at 0), day 20; the picker adds the 1 back when it
            // writes the date. A null date, or a value such as "1995-07-20 00:00:00", throws in
            // split or parseInt and lands in the catch below.
            String[] parts = dateOfBirth.split("-");
            if (dateOfBirth.contains("0000")) {
                // "0000-00-00" is no date set, as in the settings screen
                Utils.showDatePicker(view);
            } else {
                Utils.showDatePicker(view, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                        Integer.parseInt(parts[2]));
            }
        } catch (RuntimeException e) {
            // no date yet, or not "yyyy-MM-dd"
            Utils.showDatePicker(view);
        }
    }

    /** Keeps what the user typed, so a rebind does not put the old values back. */
    private void readTypedValues() {
        fullname = binding.etFullname.getText().toString().trim();
        email = binding.etEmail.getText().toString().trim();
    }

    /**
     * An item with no file path is refused with a toast and changes nothing. Otherwise the typed
     * values are read first, because notifyChange() at the end rebinds the fields.
     */
    void onAvatarPicked(Context context, Uri uri) {
        String path = PickImageUtils.getPath(context, uri);
        if (path == null) {
            Toast.makeText(context, "Không đọc được ảnh đã chọn", Toast.LENGTH_SHORT).show();
            return;
        }
        readTypedValues();
        avatarPath = path;
        // avatarUrl now holds the picked item's Uri so the form shows the new image, while
        // avatarPath holds the file the update will send.
        avatarUrl = uri.toString();
        notifyChange();
    }

    private void update(Context context) {
        readTypedValues();
        final DialogLoading dialogLoading = new DialogLoading(context);
        dialogLoading.setCancellable(false);
        dialogLoading.show();
        UserAPI userAPI = UserAPI.Builder.build();
        Call<LoginResponse> call;
        // Without a new avatar, the plain call sends five values. With one, a multipart call sends
        // each value as a text part (null becomes empty) plus the file name and the image file.
        // The two overloads take their arguments in different orders, so keep them matched when
        // editing.
        if (avatarPath == null) {
            call = userAPI.updateUserInfo(dateOfBirth, email, fullname, userInfoLogin.sessionId, userInfoLogin.userId);
        } else {
            File file = new File(avatarPath);
            call = userAPI.updateUserInfo(text(userInfoLogin.userId), text(userInfoLogin.sessionId),
                    text(dateOfBirth), text(email), text(fullname),
                    MultipartBody.Part.createFormData("file_name", file.getName()),
                    MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file)));
        }
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                dialogLoading.dismiss();
                // The body is used only when this check returns true, and response.body() is
                // expected to be present then.
                if (com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, context)) {
                    onUpdated(context, response.body().data);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dialogLoading.dismiss();
                com.lanredor.mball.api.Utils.showDialogError(context, t);
            }
        });
    }

    /**
     * Copies the new values onto the login object, saves it and posts it again, so the account
     * tab, the tab bar and the menu show them.
     */
    private void onUpdated(Context context, UserInfoLogin updated) {
        // Name, email and birth date come from this screen, not from the server's answer. Only the
        // avatar is taken from the answer, and only when it names one; otherwise the old avatar
        // stays.
        userInfoLogin.fullname = fullname;
        userInfoLogin.email = email;
        userInfoLogin.dob = dateOfBirth;
        if (updated != null && updated.avatar != null) {
            userInfoLogin.avatar = updated.avatar;
        }
        // Clearing avatarPath makes the next update use the plain call instead of sending the same
        // file again. avatarUrl goes back from the local Uri to the stored avatar.
        avatarPath = null;
        avatarUrl = userInfoLogin.avatar;
        try {
            // A failure to write the JSON is only printed; the event is still posted and the
            // screen still rebinds.
            Utils.saveString(context, "SAVED_USER_INFO_LOGIN", new ObjectMapper().writeValueAsString(userInfoLogin));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new LoginSuccessEvent(userInfoLogin));
        notifyChange();
        Utils.showDialogMessage(context, "Cập nhật thông tin thành công");
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * Starts the gallery and hands the picked image to the view model; it has no view and removes
     * itself once the gallery returns.
     */
    public static class AvatarPicker extends Fragment {
        /**
         * Not kept across recreation, so a rebuilt picker has null here and the check in
         * onActivityResult drops its result.
         */
        UserUpdateViewModel viewModel;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs only on first creation, so a picker the system rebuilt from saved state does
            // not open the gallery a second time.
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_AVATAR);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_PICK_AVATAR && resultCode == Activity.RESULT_OK
                    && data != null && data.getData() != null && viewModel != null) {
                viewModel.onAvatarPicked(getActivity(), data.getData());
            }
            // Removed in every case, cancel included. commitAllowingStateLoss lets this run even
            // when the result arrives after the activity saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
