// Part of the stand-in for Google Play services tasks (play-services-tasks), which no registry
// serves: the task Tasks.forResult / Tasks.forException return. It is complete from the start;
// each listener added is posted to the main looper and runs once.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

final class CompletedTask<TResult> extends Task<TResult> {
    private final TResult mResult;
    private final Exception mException;

    CompletedTask(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    @Override
    public boolean isSuccessful() {
        return mException == null;
    }

    @Override
    public Exception getException() {
        return mException;
    }

    @Override
    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        if (isSuccessful()) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(mResult);
                }
            });
        }
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        if (!isSuccessful()) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(mException);
                }
            });
        }
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(final Activity activity, final OnCompleteListener<TResult> listener) {
        post(new Runnable() {
            @Override
            public void run() {
                // like the activity-scoped listeners of the real library: dropped once the
                // activity is gone
                if (activity != null && activity.isDestroyed()) {
                    return;
                }
                listener.onComplete(CompletedTask.this);
            }
        });
        return this;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
