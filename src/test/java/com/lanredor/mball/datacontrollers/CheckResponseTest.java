/*
 * Calls UserController.login against the server from Backend.start() and waits for the Message the
 * controller sends to the handler. It checks the message's what code and obj for a right password,
 * a wrong one and a port nothing listens on. tearDown restores the server URL property after the
 * test that points it elsewhere.
 */
package com.lanredor.mball.datacontrollers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanredor.mball.Backend;
import com.lanredor.mball.backend.StubServer;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.network.RequestHelper;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Utils.checkResponse as the controllers use it, through UserController.login. */
@RunWith(RobolectricTestRunner.class)
public class CheckResponseTest {
    private static final String WRONG_PASSWORD = "Tên đăng nhập hoặc mật khẩu không đúng";
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private Message reply;
    /**
     * Message.obtain(msg) copies the message, because Android recycles the one passed to
     * handleMessage once it returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            reply = Message.obtain(msg);
        }
    };

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        System.setProperty(RequestHelper.SERVER_PROPERTY, server.url());
    }

    private Message login(String password) throws Exception {
        UserController.login(context, handler, "player1", password);
        // login answers asynchronously, so the test polls until the handler has stored a reply and
        // fails if none comes.
        assertTrue(Backend.idleUntil(() -> reply != null));
        return reply;
    }

    @Test
    public void successLetsTheControllerParse() throws Exception {
        Message msg = login("123456");

        assertEquals(ErrorCode.SUCCESS, msg.what);
        // On success obj is the parsed User, here the user with id 1.
        assertEquals("1", ((User) msg.obj).getUserId());
    }

    @Test
    public void statusZeroFailsWithServerMessage() throws Exception {
        Message msg = login("wrong");

        assertEquals(ErrorCode.FAIL, msg.what);
        // On status zero, obj is the server's message text itself.
        assertEquals(WRONG_PASSWORD, msg.obj);
    }

    @Test
    public void noResponseFailsWithNoResponseMessage() throws Exception {
        int closedPort;
        // Binding port 0 lets the system pick a free port; closing the socket at once leaves a
        // port that refuses connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(RequestHelper.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        Message msg = login("123456");

        assertEquals(ErrorCode.FAIL, msg.what);
        // A refused connection yields FAIL with the fixed MSG_NO_RESPONSE text instead of a server
        // message.
        assertEquals(ErrorCode.MSG_NO_RESPONSE, msg.obj);
    }
}
