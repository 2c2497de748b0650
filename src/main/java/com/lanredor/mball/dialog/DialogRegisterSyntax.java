/*
 * Shows the SMS syntax and code from a RegisterPhone, together with the number to send them to.
 * Continue sends an empty message with what 0 to the caller's handler, closes the dialog and opens
 * the SMS app pre-filled with the syntax and code. Tapping the backdrop only closes the dialog.
 */
package com.lanredor.mball.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity.RegisterPhone;

public class DialogRegisterSyntax {
	Context mContext;
	Dialog mDialog;
	Handler mHandler;
	RegisterPhone mRegisterPhone;

	public DialogRegisterSyntax(Context context, RegisterPhone registerPhone, Handler handler) {
		mContext = context;
		this.mRegisterPhone = registerPhone;
		this.mHandler = handler;
		initUI();
	}

	public void initUI() {
		mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_register_syntax);
		((TextView) mDialog.findViewById(R.id.tv_syntax_content)).setText(mRegisterPhone.getSyntax() + " " + mRegisterPhone.getCode());

		String text = mContext.getString(R.string.register_send_to);
		// Every "xxx" in the string resource is replaced with the send-to number before
		// Html.fromHtml, so markup around the placeholder still renders.
		text = text.replace("xxx", mRegisterPhone.getSend_to());
		((TextView) mDialog.findViewById(R.id.tv_syntax_phone_number)).setText(Html.fromHtml(text));
		mDialog.findViewById(R.id.tv_continue).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The handler is notified before the SMS app opens; the only signal it gets is
				// what 0.
				mHandler.sendEmptyMessage(0);
				mDialog.dismiss();
				com.lanredor.mball.util.Utils.openSMSApp(mContext, mRegisterPhone.getSend_to(), mRegisterPhone.getSyntax() + " " + mRegisterPhone.getCode());
			}
		});
		mDialog.findViewById(R.id.ll_register_root).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		// A null listener still makes the content clickable, so inner taps are consumed and do not
		// dismiss.
		mDialog.findViewById(R.id.ll_register_content).setOnClickListener(null);
		mDialog.show();
	}
}
