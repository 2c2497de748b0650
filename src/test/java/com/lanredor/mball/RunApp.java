/*
 * Runs AppSession's tests through JUnitCore, prints each failure's stack trace to standard error,
 * then exits with status 0 if every test passed and 1 otherwise, so a calling script can read the
 * outcome.
 */
package com.lanredor.mball;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: runs the Robolectric-hosted AppSession outside surefire. */
public class RunApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println("RunApp: " + (result.wasSuccessful() ? "OK" : "FAILED"));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
