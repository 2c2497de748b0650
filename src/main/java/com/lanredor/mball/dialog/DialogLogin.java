/*
 * Builds and immediately shows a full-screen dialog with a login tab, a three-step phone
 * registration tab and a password-recovery panel. The constructor runs init, which attaches every
 * listener before show(), so callers only construct it. Login, registration, OTP verification and
 * recovery each send a request through a controller with a local Handler. On a successful login
 * the dialog closes and the reply goes to the caller's handler. Registration progress is kept only
 * in which step layout is visible, and the server's RegisterResult2 is stored as a tag on the
 * shared continue button for the later steps.
 */
package com.lanredor.mball.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.activity.ActiveOTPActivity;
import com.lanredor.mball.datacontrollers.RegisterController;
import com.lanredor.mball.datacontrollers.UserController;
import com.lanredor.mball.entity.RegisterResult2;

public class DialogLogin {
	Context mContext;
	Dialog mDialog;
	Handler mHandler;
	/**
	 * llLogin and llRegister are the two tab bodies. llRegister1 to llRegister3 are the
	 * registration steps; after initTab only one of them is visible at a time, and the continue
	 * button reads that visibility as the current step.
	 */
	LinearLayout llLogin;
	LinearLayout llRegister;
	LinearLayout llRegister1;
	LinearLayout llRegister2;
	LinearLayout llRegister3;

	/**
	 * The handler receives the login reply message once a login succeeds, and it is also passed on
	 * to the success dialog after registration.
	 */
	public DialogLogin(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
		init();
	}

	public void init() {

		// The translucent no-title theme lets the layout cover the whole screen, so
		// fl_dialog_login works as the tap-outside backdrop.
		mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_login);

		mDialog.findViewById(R.id.fl_dialog_login).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});

		// Swallow clicks on the content so they don't reach the dismissing background
		mDialog.findViewById(R.id.ll_login_container).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// initTab must run before the login and register listeners fire, because they read the
		// llRegister and llLogin fields that it assigns.
		initTab();
		initLayoutLogin();
		initLayoutRegister();
		initLayoutForgetPassword();

		mDialog.show();
	}

	/**
	 * Hides steps 2 and 3 so registration always starts at step 1, then selects the login tab by
	 * simulating a tap on it.
	 */
	public void initTab() {
		llLogin = (LinearLayout) mDialog.findViewById(R.id.ll_login);
		llRegister = (LinearLayout) mDialog.findViewById(R.id.ll_register);
		llRegister1 = (LinearLayout) mDialog.findViewById(R.id.ll_register_1);
		llRegister2 = (LinearLayout) mDialog.findViewById(R.id.ll_register_2);
		llRegister2.setVisibility(View.GONE);
		llRegister3 = (LinearLayout) mDialog.findViewById(R.id.ll_register_3);
		llRegister3.setVisibility(View.GONE);

		mDialog.findViewById(R.id.tv_tab_login).setOnClickListener(mOnClickTab);
		mDialog.findViewById(R.id.tv_tab_register).setOnClickListener(mOnClickTab);
		// A simulated click applies exactly the selection and visibility state a real tap would,
		// so the start state stays in one place.
		mOnClickTab.onClick(mDialog.findViewById(R.id.tv_tab_login));
	}

	public void openRegisterTab() {
		mOnClickTab.onClick(mDialog.findViewById(R.id.tv_tab_register));
	}

	/**
	 * Any view whose id is not tv_tab_login is treated as the register tab, so this listener must
	 * be attached only to the two tab views.
	 */
	OnClickListener mOnClickTab = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.tv_tab_login) {
				mDialog.findViewById(R.id.tv_tab_login).setSelected(true);
				mDialog.findViewById(R.id.tv_tab_register).setSelected(false);
				llLogin.setVisibility(View.VISIBLE);
				llRegister.setVisibility(View.GONE);
			}
			else {
				mDialog.findViewById(R.id.tv_tab_login).setSelected(false);
				mDialog.findViewById(R.id.tv_tab_register).setSelected(true);
				llLogin.setVisibility(View.GONE);
				llRegister.setVisibility(View.VISIBLE);
			}
		}
	};

	public void initLayoutLogin() {
		mDialog.findViewById(R.id.btn_login).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both inputs are trimmed, so a field holding only spaces counts as empty, shows
				// the toast and sends no request.
				String username = ((EditText) mDialog.findViewById(R.id.et_username)).getText().toString().trim();
				String password = ((EditText) mDialog.findViewById(R.id.et_password)).getText().toString().trim();
				if (username.equals("") || password.equals("")) {
					Toast.makeText(mContext, mContext.getText(R.string.please_fillup_data), Toast.LENGTH_SHORT).show();
				}
				else {
					login(username, password);
				}
			}
		});

		((TextView) mDialog.findViewById(R.id.tv_enter_opt)).setText(Html.fromHtml("<u>" + mContext.getString(R.string.enter_otp) + "</u>"));
		mDialog.findViewById(R.id.tv_enter_opt).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// mContext is cast to Activity for the transition call, so this dialog must be
				// built with an Activity context.
				mDialog.dismiss();
				Intent intent = new Intent(mContext, ActiveOTPActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
			}
		});
		((TextView) mDialog.findViewById(R.id.tv_forget_password)).setText(Html.fromHtml("<u>" + mContext.getString(R.string.forget_password) + "</u>"));
		mDialog.findViewById(R.id.tv_forget_password).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the whole tab container and shows the recovery panel in its place.
				mDialog.findViewById(R.id.ll_login_container).setVisibility(View.GONE);
				mDialog.findViewById(R.id.ll_forget_password).setVisibility(View.VISIBLE);
			}
		});
	}

	public void initLayoutRegister() {
		// The same button drives each registration step, depending on which step is visible
		mDialog.findViewById(R.id.btn_continue).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// For example, after a successful registerPhoneNumber step 1 is hidden and step 2
				// shown, so the next tap calls sendSMS. If no step is visible, the tap does
				// nothing.
				if (llRegister1.getVisibility() == View.VISIBLE) {
					registerPhoneNumber();
				}
				else if (llRegister2.getVisibility() == View.VISIBLE) {
					sendSMS();
				}
				else if (llRegister3.getVisibility() == View.VISIBLE) {
					enterOTP();
				}
			}
		});
	}

	public void initLayoutForgetPassword() {
		mDialog.findViewById(R.id.btn_send_sms).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				com.lanredor.mball.util.Utils.openSMSApp(mContext, "7039", "PW");
			}
		});

		mDialog.findViewById(R.id.btn_recover_password).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				recoverPassword();
			}
		});
	}

	/**
	 * new Handler() binds to the looper of the calling thread, here the UI thread, so the reply
	 * runs there. Only when checkMessageAndToast returns true is the dialog dismissed and the
	 * reply forwarded.
	 */
	private void login(String username, String password) {
		Handler localHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (com.lanredor.mball.datacontrollers.Utils.checkMessageAndToast(msg, mContext)) {
					mDialog.dismiss();
					// handleMessage is called directly, so the caller's handler runs synchronously
					// with this same Message instead of receiving a queued copy.
					mHandler.handleMessage(msg);
				}
			}
		};
		UserController.login(mContext, localHandler, username, password);
	}

	private void registerPhoneNumber() {
		String phoneNumber = ((EditText) mDialog.findViewById(R.id.et_register_phone)).getText().toString().trim();
		// A blank phone number does nothing, and no toast is shown.
		if (!phoneNumber.equals("")) {
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// Re-enabled on every reply, success or failure, which undoes the disable
					// before the request so the user can retry.
					mDialog.findViewById(R.id.btn_continue).setEnabled(true);
					if (com.lanredor.mball.datacontrollers.Utils.checkMessageAndToast(msg, mContext)) {
						llRegister1.setVisibility(View.GONE);
						llRegister2.setVisibility(View.VISIBLE);

						// On success msg.obj is cast to RegisterResult2. The tag set on the next
						// line is what sendSMS and enterOTP later read.
						RegisterResult2 result = (RegisterResult2) msg.obj;
						mDialog.findViewById(R.id.btn_continue).setTag(R.id.tag_object, result);
						((TextView) llRegister2.findViewById(R.id.tv_syntax)).setText(result.getSyntax() + " " + result.getCode());
						((TextView) llRegister2.findViewById(R.id.tv_send_to)).setText(mContext.getString(R.string.register_send_to_2).replace("xxx1", result.getSendTo()));
					}
				}
			};
			// Disabled while the request is in flight, which prevents duplicate submissions from
			// repeated taps.
			mDialog.findViewById(R.id.btn_continue).setEnabled(false);
			RegisterController.registerPhoneNumber(handler, phoneNumber);
		}
	}

	private void sendSMS() {
		// The tag comes from registerPhoneNumber; step 2 only becomes visible in the same success
		// branch that sets it.
		RegisterResult2 result = (RegisterResult2) mDialog.findViewById(R.id.btn_continue).getTag(R.id.tag_object);

		// The body is the syntax, a space, then the code. For example, syntax "AB" and code "42"
		// give "AB 42", sent to result.getSendTo().
		com.lanredor.mball.util.Utils.openSMSApp(mContext, result.getSendTo(), result.getSyntax() + " " + result.getCode());

		// Advances to step 3 and relabels the shared button, so its next tap verifies the OTP.
		llRegister2.setVisibility(View.GONE);
		llRegister3.setVisibility(View.VISIBLE);
		((TextView) mDialog.findViewById(R.id.btn_continue)).setText(mContext.getString(R.string.register_finish));
	}

	private void enterOTP() {
		final String otp = ((EditText) mDialog.findViewById(R.id.et_register_otp)).getText().toString().trim();
		// A blank OTP sends nothing.
		if (!otp.equals("")) {
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					mDialog.findViewById(R.id.btn_continue).setEnabled(true);
					if (com.lanredor.mball.datacontrollers.Utils.checkMessageAndToast(msg, mContext)) {
						// After verification, the mobile number stored in step 1 becomes the
						// username and the entered OTP the password for login. msg.obj here is the
						// success text as a String.
						RegisterResult2 result = (RegisterResult2) mDialog.findViewById(R.id.btn_continue).getTag(R.id.tag_object);
						String username = result.getMobile();
						String password = otp;
						login(username, password);

						String mess = (String) msg.obj;
						// The success dialog opens right away, while login still runs
						// asynchronously. Both use the caller's mHandler.
						showRegisterSuccessfulDialog(mess);
					}
				}
			};
			// The stored result supplies the mobile number and app id that are sent with the OTP.
			RegisterResult2 result = (RegisterResult2) mDialog.findViewById(R.id.btn_continue).getTag(R.id.tag_object);
			mDialog.findViewById(R.id.btn_continue).setEnabled(false);
			RegisterController.verifyOTP(handler, result.getMobile(), result.getAppId(), otp);
		}
	}

	private void showRegisterSuccessfulDialog(String message) {
		// DialogRegisterSuccessful shows itself from its constructor, so no reference needs to be
		// kept.
		new DialogRegisterSuccessful(mContext, mHandler, message);
	}

	public void recoverPassword() {
		// The typed recovery code goes to forgetPassword. On success msg.obj is the phone number,
		// and that number plus the same code are used to log in.
		final String otp = ((EditText) mDialog.findViewById(R.id.et_recover_password)).getText().toString().trim();
		if (!otp.equals("")) {
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					mDialog.findViewById(R.id.btn_recover_password).setEnabled(true);
					if (com.lanredor.mball.datacontrollers.Utils.checkMessageAndToast(msg, mContext)) {
						String phone = (String) msg.obj;
						login(phone, otp);
					}
				}
			};
			// Disabled until the reply arrives; the handler re-enables it whatever the result.
			mDialog.findViewById(R.id.btn_recover_password).setEnabled(false);
			RegisterController.forgetPassword(handler, otp);
		}
	}
}
