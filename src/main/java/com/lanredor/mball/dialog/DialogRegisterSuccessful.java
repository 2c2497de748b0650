/*
 * Shows a registration-success dialog that renders the given message as HTML in a WebView. Its
 * account-details link closes the dialog and sends ACTION_GO_TO_ACCOUNT_SETTINGS to the caller's
 * handler, so the caller can open account settings. Tapping the backdrop only dismisses the
 * dialog.
 */
package com.lanredor.mball.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanredor.football.R;
import com.lanredor.mball.util.MyLog;

public class DialogRegisterSuccessful {
	Context mContext;
	Dialog mDialog;
	Handler mHandler;
	String mMessage;
	public static final int ACTION_GO_TO_ACCOUNT_SETTINGS = 2457;

	public DialogRegisterSuccessful(Context context, Handler handler, String message) {
		mContext = context;
		mHandler = handler;
		mMessage = message;
		initUI();
	}

	public void initUI() {
		mDialog = new Dialog(mContext, R.style.AppTheme);
		// A transparent window background leaves only the layout's own drawing visible.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.dialog_register_successful);

		mDialog.findViewById(R.id.layout_dialog_register_successful).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		// A null listener still makes the container clickable, which stops content taps from
		// closing the dialog.
		mDialog.findViewById(R.id.ll_dialog_register_5_container).setOnClickListener(null);
		mDialog.findViewById(R.id.tv_go_to_account_details).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				mHandler.sendEmptyMessage(ACTION_GO_TO_ACCOUNT_SETTINGS);
				MyLog.log("DialogRegisterSuccessful ACTION_GO_TO_ACCOUNT_SETTINGS");
			}
		});
		WebView webview = (WebView) mDialog.findViewById(R.id.webview);
		// A plain WebViewClient makes link taps load inside this WebView instead of handing them
		// to another app.
		webview.setWebViewClient(new WebViewClient());
		// The message is loaded as UTF-8 HTML with an empty base URL, so relative links in it have
		// no base to resolve against.
		webview.loadDataWithBaseURL("", mMessage, "text/html", "utf-8", "");
		mDialog.show();
	}
}
