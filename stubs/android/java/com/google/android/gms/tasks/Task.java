// Stand-in for com.google.android.gms.tasks.Task from Google Play services (play-services-tasks),
// which no registry serves. The Firebase stand-ins return already completed tasks (see Tasks);
// listeners are called on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /**
     * The failure, or null when the task succeeded.
     */
    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
