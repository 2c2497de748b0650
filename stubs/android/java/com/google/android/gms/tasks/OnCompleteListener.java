// Stand-in for com.google.android.gms.tasks.OnCompleteListener from Google Play services
// (play-services-tasks), which no registry serves.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
