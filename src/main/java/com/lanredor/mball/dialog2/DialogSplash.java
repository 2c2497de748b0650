/*
 * Builds a dialog with login and register buttons and shows it at once, so creating the object is
 * enough to display it. Each button closes the dialog and opens ActivityIntent, passing the
 * fragment to load as an extra.
 */
package com.lanredor.mball.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.lanredor.football.R;
import com.lanredor.mball.activity2.ActivityIntent;

public class DialogSplash {
    Context mContext;
    Dialog mDialog;

    public DialogSplash(Context context) {
        mContext = context;
        initUI();
    }

    private void initUI() {
        mDialog = new Dialog(mContext, R.style.AppTheme);
        mDialog.setContentView(R.layout.dialog_splash_2);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Dismiss runs before startActivity, so the dialog is already closed when the next screen
        // opens. The clicked view's own context launches the activity.
        mDialog.findViewById(R.id.btn_login).setOnClickListener(v -> {
            mDialog.dismiss();
            Intent i = new Intent(v.getContext(), ActivityIntent.class);
            i.putExtra(ActivityIntent.EXTRA_FRAGMENT_NAME, ActivityIntent.FRAGMENT_LOGIN);
            v.getContext().startActivity(i);
        });

        mDialog.findViewById(R.id.btn_register).setOnClickListener(v -> {
            mDialog.dismiss();
            Intent i = new Intent(v.getContext(), ActivityIntent.class);
            i.putExtra(ActivityIntent.EXTRA_FRAGMENT_NAME, ActivityIntent.FRAGMENT_REGISTER);
            v.getContext().startActivity(i);
        });

        // The class has no show or dismiss method, so this is the only place the dialog is shown.
        mDialog.show();
    }
}
