/*
 * Extends the platform media controller with two behaviours. hide() can be kept from hiding the
 * bar through mIsNeedHideFunction, yet it still notifies the hide listener. A back key resets and
 * releases the attached player, force-hides the bar and forwards the back press to the held
 * activity, then clears both references so later back events skip those steps.
 */
package com.lanredor.mball.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;

public class MediaShowController extends MediaController {
	public MediaPlayer mPlayer;
	public Activity mAcctivty;
	/**
	 * When false, hide() leaves the bar showing, but the listener still runs.
	 */
	public boolean mIsNeedHideFunction = true;
	public interface OnHideController {
		void onHide();
	}

	private OnHideController mOnHideController;

	public MediaShowController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MediaShowController(Context context, boolean useFastForward) {
		super(context, useFastForward);
	}

	public MediaShowController(Context context) {
		super(context);
	}
	
	@Override
	public void setAnchorView(View view) {
		super.setAnchorView(view);
	}
	
	@Override
	public void hide() {
		if (mIsNeedHideFunction) {
			super.hide();
		}
		if (mOnHideController != null) {
			mOnHideController.onHide();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The key action is not checked, so both the down and the up event of one back press reach
		// this block; the second sees null references and only hides again.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (mPlayer != null) {
				mPlayer.reset();
				mPlayer.release();
				mPlayer = null;
			}
			super.hide();
			if (mAcctivty != null) {
				mAcctivty.onBackPressed();
				mAcctivty = null;
			}
		}
		
		// Returns false for all keys and never calls super.dispatchKeyEvent, so the controller
		// consumes no key event.
		return false;
	}
	
	public void setOnHideController(OnHideController onHideController) {
		mOnHideController = onHideController;
	}
}
