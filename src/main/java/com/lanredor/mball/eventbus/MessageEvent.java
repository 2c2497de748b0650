package com.lanredor.mball.eventbus;

/**
 * A named signal between screens; subscribers compare getMsg() with the names they handle.
 */
public class MessageEvent {
    private final String msg;

    public MessageEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
