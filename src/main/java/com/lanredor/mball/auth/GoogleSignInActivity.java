package com.lanredor.mball.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.lanredor.football.R;
import com.lanredor.mball.dialog2.DialogLoading;

/**
 * Signs in with Google in onCreate and exchanges the ID token with Firebase. It then finishes with
 * RESULT_OK and the Google ID token in extra "token", or with RESULT_CANCELED.
 */
public class GoogleSignInActivity extends FragmentActivity {
	DialogLoading mDialogLoading;
	String TAG = "stk";
	private FirebaseAuth mAuth;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDialogLoading = new DialogLoading(this);
		mAuth = FirebaseAuth.getInstance();

		// The ID token is what the backend's loginGoogle and Firebase both take.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(getString(R.string.default_web_client_id))
				.requestEmail()
				.build();
		GoogleSignIn.getClient(this, gso).silentSignIn()
				.addOnSuccessListener(account -> {
					Log.e(TAG, "googleIdToken received");
					firebaseAuthWithGoogle(account.getIdToken());
				})
				.addOnFailureListener(e -> {
					Log.e(TAG, "Google sign-in failed", e);
					setResult(RESULT_CANCELED);
					finish();
				});
	}

	private void firebaseAuthWithGoogle(final String idToken) {
		Log.e(TAG, "firebaseAuthWithGoogle()");
		// The dialog stays up until the Firebase task completes, on success and on failure.
		mDialogLoading.show();
		AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
		mAuth.signInWithCredential(credential)
				.addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
					@Override
					public void onComplete(@NonNull Task<AuthResult> task) {
						mDialogLoading.dismiss();
						Log.e(TAG, "signInWithCredential:onComplete:" + task.isSuccessful());
						if (!task.isSuccessful()) {
							Log.w(TAG, "signInWithCredential", task.getException());
							Toast.makeText(GoogleSignInActivity.this, task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
							setResult(RESULT_CANCELED);
						} else {
							Intent intent = new Intent();
							intent.putExtra("token", idToken);
							setResult(RESULT_OK, intent);
						}
						finish();
					}
				});
	}
}
