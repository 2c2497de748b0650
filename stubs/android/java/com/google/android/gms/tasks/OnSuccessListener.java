// Stand-in for com.google.android.gms.tasks.OnSuccessListener from Google Play services
// (play-services-tasks), which no registry serves.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
