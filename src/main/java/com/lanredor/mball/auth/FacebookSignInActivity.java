/*
 * Runs a Facebook login as soon as it is created and exchanges the resulting access token for a
 * Firebase sign-in. onCreate sets up the Facebook SDK and a CallbackManager, registers the login
 * callbacks, and requests the "email" read permission. onActivityResult hands the login result to
 * the CallbackManager, which calls one of the callbacks. On success, firebaseAuthWithFacebook
 * shows a loading dialog while Firebase signs in with the credential. The activity always finishes
 * with a result: RESULT_OK with the Facebook token in the "token" extra after a successful
 * Firebase sign-in, or RESULT_CANCELED after a cancel, a Facebook error or a Firebase failure.
 */
package com.lanredor.mball.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lanredor.mball.dialog2.DialogLoading;

import java.util.Arrays;

public class FacebookSignInActivity extends FragmentActivity {
	public static final int RC_LOGIN_FACEBOOK = 291;

	DialogLoading mDialogLoading;
	String TAG="stk";
	private FirebaseAuth mAuth;
	private FirebaseAuth.AuthStateListener mAuthListener;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDialogLoading = new DialogLoading(this);
		mAuth = FirebaseAuth.getInstance();
		mAuthListener = new FirebaseAuth.AuthStateListener() {
			@Override
			public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
				FirebaseUser user = firebaseAuth.getCurrentUser();
				if (user != null) {
					// User is signed in
					Log.e(TAG,  "onAuthStateChanged:onAuthStateChanged:signed_in:user_id:" + user.getUid());
				} else {
					// User is signed out
					Log.e(TAG,  "onAuthStateChanged:signed_out");
				}
			}
		};

		// The SDK is initialized before the CallbackManager and LoginManager are used below.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Log.e(TAG,"facebookToken received");
				firebaseAuthWithFacebook(loginResult.getAccessToken().getToken());
			}

			@Override
			public void onCancel() {
				Log.e(TAG, "onCancel()");
				// Cancel and error both finish with RESULT_CANCELED and no data Intent, so the
				// caller cannot tell them apart.
				setResult(RESULT_CANCELED);
				finish();
			}

			@Override
			public void onError(FacebookException error) {
				Log.e(TAG, "onError()");
				error.printStackTrace();
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		// Login starts right away in onCreate, and the activity has no content view of its own.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
	}

	/**
	 * Assigned in onCreate, which runs before any onActivityResult can reach this activity.
	 */
	CallbackManager callbackManager;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, none of the registered FacebookCallback methods would be
		// called.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Runs only from the Facebook onSuccess callback. The loading dialog stays up until the
	 * Firebase task completes.
	 */
	private void firebaseAuthWithFacebook(final String facebookToken) {
		Log.e(TAG, "firebaseAuthWithFacebook()");
		mDialogLoading.show();
		AuthCredential credential = FacebookAuthProvider.getCredential(facebookToken);
		mAuth.signInWithCredential(credential)
				.addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
					@Override
					public void onComplete(@NonNull Task<AuthResult> task) {
						mDialogLoading.dismiss();
						Log.e(TAG, "signInWithCredential:onComplete:" + task.isSuccessful());

						// On failure show the error; on success return the Facebook token to the caller
						if (!task.isSuccessful()) {
							Log.w(TAG, "signInWithCredential", task.getException());
							Toast.makeText(FacebookSignInActivity.this, task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
							setResult(RESULT_CANCELED);
						} else {
							Intent intent = new Intent();
							// The caller receives the Facebook access token, not a Firebase user
							// or token.
							intent.putExtra("token", facebookToken);
							setResult(RESULT_OK, intent);
						}
						// Finishing in both branches means the caller always gets a result once
						// Firebase answers.
						finish();
					}
				});
	}
}
