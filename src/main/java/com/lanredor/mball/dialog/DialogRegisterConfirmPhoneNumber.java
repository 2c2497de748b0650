/*
 * Shows a dialog asking the user to confirm a phone number. Edit and confirm each close the dialog
 * and send a distinct empty message to the caller's handler, which decides what happens next.
 * Tapping the backdrop only closes the dialog and sends nothing.
 */
package com.lanredor.mball.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.lanredor.football.R;

public class DialogRegisterConfirmPhoneNumber {
	/**
	 * These are the what codes the caller's handler compares against; the two values differ, so
	 * they can be told apart.
	 */
	public static final int ACTION_EDIT_PHONE_NUMBER = 273;
	public static final int ACTION_CONFIRM = 546;
	Context mContext;
	Dialog mDialog;
	String mPhoneNumber;
	Handler mHandler;

	public DialogRegisterConfirmPhoneNumber(Context context, String phoneNumber, Handler handler) {
		mContext = context;
		mPhoneNumber = phoneNumber;
		mHandler = handler;
		initUI();
	}

	public void initUI() {
		mDialog = new Dialog(mContext, R.style.AppTheme);
		// A transparent window background lets the layout draw its own backdrop instead of the
		// theme's.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_register_confirm_phone_number);

		mDialog.findViewById(R.id.ll_dialog_register_3).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		// setOnClickListener(null) still marks the container clickable, so taps on the content are
		// consumed and do not reach the dismissing backdrop.
		mDialog.findViewById(R.id.ll_dialog_register_3_container).setOnClickListener(null);

		((TextView) mDialog.findViewById(R.id.tv_phone_number)).setText(mPhoneNumber);
		mDialog.findViewById(R.id.btn_edit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the message is sent, so the handler never runs with
				// this dialog still on screen.
				mDialog.dismiss();
				mHandler.sendEmptyMessage(ACTION_EDIT_PHONE_NUMBER);
			}
		});
		mDialog.findViewById(R.id.btn_confirm_register).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				mHandler.sendEmptyMessage(ACTION_CONFIRM);
			}
		});
		mDialog.show();
	}
}
