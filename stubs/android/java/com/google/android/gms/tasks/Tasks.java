// Stand-in for com.google.android.gms.tasks.Tasks from Google Play services (play-services-tasks),
// which no registry serves. Only the two factories of completed tasks, used by the Firebase
// stand-ins (and usable by tests).
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    /**
     * A task that has already succeeded with result.
     */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result, null);
    }

    /**
     * A task that has already failed with e.
     */
    public static <TResult> Task<TResult> forException(Exception e) {
        if (e == null) {
            throw new NullPointerException("exception");
        }
        return new CompletedTask<>(null, e);
    }
}
