/*
 * Wraps a full-screen themed Dialog that shows the loading layout over a transparent window
 * background. By default a tap on the root view closes it. setCancellable changes that tap and the
 * platform cancel setting together, and show and dismiss call straight through to the dialog.
 */
package com.lanredor.mball.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.lanredor.football.R;

public class DialogLoading {
    Dialog mDialog;

    public DialogLoading(Context context) {
        mDialog = new Dialog(context, R.style.AppTheme);
        mDialog.setContentView(R.layout.dialog_loading);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap on the root dismisses the dialog from the start, even if setCancellable is never
        // called.
        mDialog.findViewById(R.id.layout_root).setOnClickListener(v -> mDialog.dismiss());
    }

    public void setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        if (cancellable) {
            mDialog.findViewById(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else {
            // With the listener cleared, taps on the root do nothing.
            mDialog.findViewById(R.id.layout_root).setOnClickListener(null);
        }
    }

    public void setTransparent() {
        mDialog.findViewById(R.id.layout_root).setBackgroundColor(Color.TRANSPARENT);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
