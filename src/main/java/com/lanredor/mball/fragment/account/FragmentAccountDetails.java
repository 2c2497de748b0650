/*
 * Shows and edits the signed-in user's account settings. onViewCreated sets up the header, then
 * downloadData asks UserController for the settings through a Handler; when that succeeds,
 * displayData fills the form and wires its listeners. Two view tags carry state between steps:
 * et_gender holds the gender value later sent as "sex", and img_avatar holds the file path of a
 * newly picked avatar. The gallery result is circled, scaled, saved as a PNG, and its path is
 * placed in that tag. update reads the form and the tags, posts a multipart form, and on success
 * removes the saved PNG and clears the tag.
 */
package com.lanredor.mball.fragment.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.datacontrollers.UserController;
import com.lanredor.mball.datacontrollers.Utils;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.entity.UserSettings;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.PickImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FragmentAccountDetails extends Fragment {
    /**
     * Created in initUI, shown while update's request runs, and dismissed by update's handler when
     * the reply arrives.
     */
    ProgressDialog mProgressDialog;
    /**
     * Null until downloadData's reply succeeds; displayData and the birthday touch listener read
     * it, so neither may run before that.
     */
    UserSettings mUserSettings;
    /**
     * Request code that onActivityResult compares against to recognise the avatar pick.
     */
    int REQUEST_PICK_IMAGE_AVATAR = 273;

    public static FragmentAccountDetails getInstance() {
        FragmentAccountDetails fragmentAccountDetails = new FragmentAccountDetails();
        return fragmentAccountDetails;
    }

    public void init() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must come first so the progress dialog exists; both steps use getView, which is
        // only available from this callback on.
        initUI();
        downloadData();
    }


    public void initUI() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Loading...");
        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(
                getString(R.string.account_details));
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_left_to_right_in,
                        R.anim.slide_left_to_right_out);
            }
        });

    }


    public void downloadData() {
        // Built on the calling thread, which is the UI thread here, so handleMessage may touch
        // views; the getView check drops replies that arrive after the fragment's view is gone.
        Handler hander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (getView() == null) {
                    return;
                }
                getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                // When checkMessageAndToast returns true, msg.obj is taken to be the UserSettings;
                // otherwise the please-login text replaces the form.
                if (Utils.checkMessageAndToast(msg, getActivity())) {
                    mUserSettings = (UserSettings) msg.obj;
                    displayData();
                    getView().findViewById(R.id.ll_account_details).setVisibility(View.VISIBLE);
                } else {
                    getView().findViewById(R.id.tv_please_login).setVisibility(View.VISIBLE);

                }
            }
        };
        // Resets all three areas so only the spinner shows until the reply decides between the
        // form and the login prompt.
        getView().findViewById(R.id.tv_please_login).setVisibility(View.GONE);
        getView().findViewById(R.id.ll_account_details).setVisibility(View.GONE);
        getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        // Without a signed-in user, no request is sent, so nothing hides the spinner set visible
        // just above.
        if (User.getInstance() != null) {
            UserController.getUserSettings(hander, User.getInstance().getUserId(),
                    User.getInstance().getSession());
        } else {
            Toast.makeText(getActivity(), "User.getInstace()==null", Toast.LENGTH_SHORT).show();
        }
    }

    public void displayData() {
        // Loads the avatar asynchronously; the callback rechecks getView because the image can
        // arrive after the view is destroyed, and shows a cropped copy.
        ImageLoader.getInstance().loadImage(mUserSettings.getAvatar(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        if (getView() == null) {
                            return;
                        }
                        Bitmap bitmapCropped =
                                com.lanredor.mball.util.Utils.getCroppedBitmap(loadedImage);
                        ((ImageView) getView().findViewById(R.id.img_avatar)).setImageBitmap(
                                bitmapCropped);
                    }
                });
        ((TextView) getView().findViewById(R.id.et_full_name)).setText(
                mUserSettings.getFullname());
        ((TextView) getView().findViewById(R.id.et_phone_number)).setText(
                mUserSettings.getMobile());
        ((TextView) getView().findViewById(R.id.et_email)).setText(mUserSettings.getEmail());
        ((TextView) getView().findViewById(R.id.et_birth_day)).setText(mUserSettings.getDob());
        // The text shows a label from R.array.gender, while the tag keeps the gender_male or
        // gender_female string that update sends. Any sex value other than the male string,
        // including an empty one, is shown and tagged as female.
        if (mUserSettings.getSex().equals(getString(R.string.gender_male))) {
            ((TextView) getView().findViewById(R.id.et_gender)).setText(
                    getResources().getStringArray(R.array.gender)[0]);
            getView().findViewById(R.id.et_gender).setTag(
                    getString(R.string.gender_male));
        } else {
            ((TextView) getView().findViewById(R.id.et_gender)).setText(
                    getResources().getStringArray(R.array.gender)[1]);
            getView().findViewById(R.id.et_gender).setTag(
                    getString(R.string.gender_female));
        }
        getView().findViewById(R.id.et_gender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGender((TextView) v);
            }
        });
        getView().findViewById(R.id.et_birth_day).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP, so a single tap opens one picker rather than one per
                // touch event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Reads the downloaded date, not the field's current text, so after picking a
                    // new date the next tap still presets the stored one.
                    String birthDay = mUserSettings.getDob();
                    // A date containing "0000" is treated as unset and opens the picker with no
                    // preset date.
                    if (birthDay.contains("0000")) {
                        com.lanredor.mball.util.Utils.showDatePicker(v);
                    } else {
                        try {
                            // Splits "year-month-day"; the month is lowered by one because the
                            // picker counts months from 0, so "1990-05-17" presets 1990, 4, 17.
                            // Any parse or index error falls back to the unpreset picker.
                            String[] array = birthDay.split("-");
                            int year = Integer.parseInt(array[0]);
                            int month = Integer.parseInt(array[1]) - 1;
                            int dayOfMonth = Integer.parseInt(array[2]);
                            com.lanredor.mball.util.Utils.showDatePicker(v, year, month, dayOfMonth);
                        } catch (Exception e) {
                            e.printStackTrace();
                            com.lanredor.mball.util.Utils.showDatePicker(v);
                        }
                    }
                }
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
        getView().findViewById(R.id.tv_change_avatar)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGallery(REQUEST_PICK_IMAGE_AVATAR);
                    }
                });
        getView().findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
    }

    /**
     * Lists the gender labels with none preselected (-1). Choosing index 0 tags the field with the
     * male value, and any other index tags it with the female value, keeping the tag consistent
     * with displayData.
     */
    public void showGender(final TextView v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.gender), -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        v.setText(getResources().getStringArray(R.array.gender)[which]);
                        if (which == 0) {
                            getView().findViewById(R.id.et_gender).setTag(
                                    FragmentAccountDetails.this.getString(R.string.gender_male));
                        } else {
                            getView().findViewById(R.id.et_gender).setTag(
                                    FragmentAccountDetails.this.getString(R.string.gender_female));
                        }
                    }
                });
        builder.show();
    }

    /**
     * Uses the fragment's startActivityForResult, so the chosen image comes back to this
     * fragment's onActivityResult with the given code.
     */
    public void openGallery(int request_code) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, request_code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE_AVATAR) {
            if (resultCode == Activity.RESULT_OK) {
                // PickImageUtils.getPath serves only as a gate and an interim tag; the bitmap
                // itself is loaded from the content Uri string.
                Uri uri = data.getData();
                final String path = PickImageUtils.getPath(getActivity(), uri);
                MyLog.log("pick image path=" + path);
                if (path != null)
                    ImageLoader.getInstance().loadImage(uri.toString(),
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view,
                                                              Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view, loadedImage);
                                    if (getView() == null) {
                                        return;
                                    }
                                    MyLog.log(
                                            "picked bitmap size=" + loadedImage.getWidth() + "x" +
                                            loadedImage.getHeight());
                                    // Circles the picked image and scales it to 300×300; the tag
                                    // first holds the picked path, then the saved PNG path once
                                    // saving succeeds. If saving throws, the picked path stays in
                                    // the tag and update would send that file.
                                    Bitmap bitmapCircled =
                                            com.lanredor.mball.util.Utils.getCircledBitmap(loadedImage);
                                    bitmapCircled = resizeBitmap(bitmapCircled, 300);
                                    ((ImageView) getView().findViewById(
                                            R.id.img_avatar)).setImageBitmap(bitmapCircled);
                                    getView().findViewById(R.id.img_avatar).setTag(path);
                                    try {
                                        String filePath = saveBitmapToFile(bitmapCircled);
                                        getView().findViewById(R.id.img_avatar).setTag(filePath);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
            }
        }
    }

    /**
     * Sends the form fields, the user id and the session from User.getInstance(), plus the avatar
     * file if img_avatar's tag is set.
     */
    public void update() {
        String fullname =
                ((EditText) getView().findViewById(R.id.et_full_name)).getText().toString().trim();
        try {
            // URL-encodes the name before it is posted, so "An Nguyen" is sent as "An+Nguyen"; if
            // the encoding is unsupported, the trimmed raw text is kept.
            fullname = URLEncoder.encode(fullname, "UTF-8");
            MyLog.log("fullname utf8=" + fullname);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String mobile = ((EditText) getView().findViewById(R.id.et_phone_number)).getText()
                .toString()
                .trim();
        String password =
                ((EditText) getView().findViewById(R.id.et_password)).getText().toString().trim();
        String email = ((EditText) getView().findViewById(R.id.et_email)).getText().toString().trim();
        String birthday =
                ((EditText) getView().findViewById(R.id.et_birth_day)).getText().toString().trim();
        // The tag set in displayData or showGender, so it holds the gender value rather than the
        // shown label.
        String gender = getView().findViewById(R.id.et_gender).getTag().toString();

        String avatarPath = null;
        if (getView().findViewById(R.id.img_avatar).getTag() != null)
            avatarPath = getView().findViewById(R.id.img_avatar).getTag().toString();


        org.apache.http.entity.mime.MultipartEntityBuilder builder =
                org.apache.http.entity.mime.MultipartEntityBuilder.create();
        builder.addTextBody("fullname", fullname);
        builder.addTextBody("password", password);
        builder.addTextBody("email", email);
        builder.addTextBody("dob", birthday);
        builder.addTextBody("sex", gender);
        builder.addTextBody("user_id", User.getInstance().getUserId());
        builder.addTextBody("session_id", User.getInstance().getSession());

        // This FORM-type multipart body is the one passed to UserController.update.
        okhttp3.MultipartBody.Builder builder_okhttp3 = new okhttp3.MultipartBody.Builder();
        builder_okhttp3.setType(okhttp3.MultipartBody.FORM);
        builder_okhttp3.addFormDataPart("fullname", fullname);
        builder_okhttp3.addFormDataPart("password", password);
        builder_okhttp3.addFormDataPart("email", email);
        builder_okhttp3.addFormDataPart("dob", birthday);
        builder_okhttp3.addFormDataPart("sex", gender);
        builder_okhttp3.addFormDataPart("user_id", User.getInstance().getUserId());
        builder_okhttp3.addFormDataPart("session_id", User.getInstance().getSession());
        // A set tag adds the file's name and its bytes as a part typed image/png, whichever format
        // the file actually has.
        if (avatarPath != null) {
            MyLog.log("avatar path=" + avatarPath);
            java.io.File fileAvatar = new java.io.File(avatarPath);
            builder.addTextBody("file_name", fileAvatar.getName());
            builder.addBinaryBody("file", fileAvatar);

            builder_okhttp3.addFormDataPart("file_name", fileAvatar.getName());
            builder_okhttp3.addFormDataPart("file", fileAvatar.getName(),
                    okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), fileAvatar));
        }
        // Handles the update reply on the UI thread; a reply that arrives after the view is gone
        // is ignored.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (getView() == null) {
                    return;
                }
                // Dismissed before the result is checked, so the dialog closes on both success and
                // failure.
                mProgressDialog.dismiss();
                if (msg.what == ErrorCode.SUCCESS) {
                    Toast.makeText(getActivity(), getString(R.string.success_update),
                            Toast.LENGTH_SHORT).show();

                    // Stores "1" under PENDING_REFRESH_TAB_ACCOUNT through Utils.saveString after
                    // every successful update.
                    com.lanredor.mball.util.Utils.saveString(getActivity(),
                            "PENDING_REFRESH_TAB_ACCOUNT", "1");
                    // After a successful update, the saved PNG is deleted (never a picked gallery
                    // file the tag may still hold) and the tag cleared, so the next save sends no
                    // avatar unless a new one is picked.
                    if (getView().findViewById(R.id.img_avatar).getTag() != null) {
                        String filePath = getView().findViewById(R.id.img_avatar).getTag().toString();
                        File file = new File(filePath);
                        if (filePath.equals(Environment.getExternalStorageDirectory() + "/avatar.png"))
                            file.delete();
                        getView().findViewById(R.id.img_avatar).setTag(null);
                    }
                } else {
                    // On failure, msg.obj is expected to be the error text to show.
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Shown before the request is handed to UserController, so it is already up when the
        // handler dismisses it.
        mProgressDialog.show();
        UserController.update(handler, builder_okhttp3.build());
    }

    /**
     * Always writes to avatar.png at the external storage root, so each pick overwrites the last
     * one, and update's success handler matches this exact path to delete it. PNG compression is
     * lossless, so the quality value 85 has no effect.
     */
    public String saveBitmapToFile(Bitmap bitmap) throws Exception {
        String fname = Environment.getExternalStorageDirectory() + "/avatar.png";
        File file = new File(fname);
        FileOutputStream outputStream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
        outputStream.flush();
        outputStream.close();
        return fname;
    }

    /**
     * Scales to a pixel×pixel square without keeping the aspect ratio and without filtering, so an
     * 800×600 image becomes 300×300 and is stretched to fit.
     */
    public Bitmap resizeBitmap(Bitmap sourceBitmap, int pixel) {
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, pixel, pixel, false);
        MyLog.log("original bitmap size=" + sourceBitmap.getWidth() + "x" + sourceBitmap.getHeight() +
                  ";resized bitmap size=" + resizedBitmap.getWidth() + "x" +
                  resizedBitmap.getHeight());
        return resizedBitmap;
    }

}
