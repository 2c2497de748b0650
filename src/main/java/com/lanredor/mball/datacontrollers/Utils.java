package com.lanredor.mball.datacontrollers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared checks for the controllers and their callers. A failure always reaches the Handler as
 * ErrorCode.FAIL with a String in obj.
 */
public class Utils {

    /**
     * Checks the envelope {"status": int, "mess": str, ...}. Returns true when status is not 0 and
     * sends nothing, so the caller parses data and sends its own SUCCESS. Otherwise sends FAIL and
     * returns false: MSG_NO_RESPONSE for a null response, the server's "mess" for status 0, and
     * MSG_JSON_ERROR when the text is not such an object.
     */
    public static boolean checkResponse(Handler handler, String response) {
        if (response == null) {
            Message msg = new Message();
            msg.what = ErrorCode.FAIL;
            msg.obj = ErrorCode.MSG_NO_RESPONSE;
            handler.sendMessage(msg);
            return false;
        }

        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status == 0) {
                Message msg = new Message();
                msg.what = ErrorCode.FAIL;
                msg.obj = json.getString("mess");
                handler.sendMessage(msg);
                return false;
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendMessage(getJSONErrorMessage());
            return false;
        }
    }

    /**
     * A new FAIL message carrying MSG_JSON_ERROR. Each call returns a fresh Message, since a
     * Message can be sent only once.
     */
    public static Message getJSONErrorMessage() {
        Message msg = new Message();
        msg.what = ErrorCode.FAIL;
        msg.obj = ErrorCode.MSG_JSON_ERROR;
        return msg;
    }

    /**
     * Returns true for a SUCCESS message. For a FAIL message it shows obj as a short toast (when
     * obj is set) and returns false; any other code returns false without a toast.
     */
    public static boolean checkMessageAndToast(Message msg, Context context) {
        if (msg.what == ErrorCode.SUCCESS) {
            return true;
        }
        if (msg.what == ErrorCode.FAIL && msg.obj != null && context != null) {
            Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
