// Stand-in for com.google.android.gms.tasks.OnFailureListener from Google Play services
// (play-services-tasks), which no registry serves.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
