package com.lanredor.mball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.lanredor.mball.backend.StubServer;
import com.lanredor.mball.datacontrollers.UserController;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.network.RequestHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper: starts the backend stand-in once and points the app's network entry points at it,
 * and runs the main looper while the app waits for its replies.
 */
public class Backend {
    private static StubServer server;

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty(RequestHelper.SERVER_PROPERTY, server.url());
        return server;
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds; false
     * after 10 seconds.
     */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static ServerSocket held;

    /** Sends the app's requests to a socket that takes them and never answers, until releaseRequests. */
    public static void holdRequests() throws IOException {
        held = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty(RequestHelper.SERVER_PROPERTY, "http://127.0.0.1:" + held.getLocalPort());
    }

    /**
     * Closes that socket, so each held request fails as on a lost connection, points the app at
     * the stand-in again and runs the main looper until the controllers' request threads have
     * handed over those replies.
     */
    public static void releaseRequests() throws IOException, InterruptedException {
        held.close();
        start();
        idleUntil(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith("com.lanredor.mball.datacontrollers.")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the latest toast says text; false after 10 seconds. */
    public static boolean toastShown(String text) throws InterruptedException {
        return idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in to the older screens through UserController.login, as DialogLogin does. */
    public static User login(String username, String password) throws InterruptedException {
        start();
        User.setInstance(null);
        UserController.login(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), username, password);
        if (!idleUntil(() -> User.getInstance() != null)) {
            throw new AssertionError("login of " + username + " failed");
        }
        return User.getInstance();
    }
}
