/*
 * Shows a dialog with a logo loaded from imgLogo and a register button. The button closes the
 * dialog, saves a flag and returns to ActivityMain. Tapping the backdrop only dismisses the
 * dialog.
 */
package com.lanredor.mball.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.lanredor.football.R;
import com.lanredor.mball.activity2.ActivityMain;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DialogRegisterForLicense {
	Context mContext;
	Dialog mDialog;
	String imgLogo;

	public DialogRegisterForLicense(Context context, String imgLogo) {
		this.mContext = context;
		this.imgLogo = imgLogo;
		initUI();
	}

	public void initUI() {
		mDialog = new Dialog(mContext, android.R.style.Theme_Translucent);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_register_for_license);

		mDialog.findViewById(R.id.dialog_register_for_license).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		// A null listener still makes the content clickable, so taps inside it do not fall through
		// to the dismissing backdrop.
		mDialog.findViewById(R.id.ll_register_for_license).setOnClickListener(null);

		// The Universal Image Loader singleton must have been initialised with a configuration
		// before this call, or displayImage fails.
		ImageLoader.getInstance().displayImage(imgLogo, (ImageView) mDialog.findViewById(R.id.img_logo));

		mDialog.findViewById(R.id.btn_register_now).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				openRegister();
			}
		});
		mDialog.show();
	}

	public void openRegister() {
		// Flag read by the main screen to open the register tab on arrival
		com.lanredor.mball.util.Utils.saveString(mContext, "PENDING_OPEN_REGISTER", "1");
		Intent intent = new Intent(mContext, ActivityMain.class);
		// With CLEAR_TOP, an ActivityMain already in the task is brought forward and the
		// activities above it are finished.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
	}
}
