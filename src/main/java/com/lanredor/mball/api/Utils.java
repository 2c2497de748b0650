/*
 * Builds the shared Retrofit client and checks API responses for errors. A response is an error
 * when it has an HTTP error body or when its parsed BaseResponse has status 0.
 * checkNoErrorShowDialog also shows the message in a dialog, and when the text contains "login
 * required" it clears the stored login and posts a LogoutEvent on the default EventBus.
 * showDialogError picks a dialog for a failed call based on the exception type.
 */
package com.lanredor.mball.api;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.LogoutEvent;
import com.lanredor.mball.network.RequestHelper;
import com.lanredor.mball.util.MyLog;

import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class Utils {
    /**
     * Used only when the RequestHelper.SERVER_PROPERTY system property is not set.
     */
    private static final String BASE_URL = "https://api.example";

    public static Retrofit newRetrofit() {
        return new Retrofit.Builder()
            .baseUrl(System.getProperty(RequestHelper.SERVER_PROPERTY, BASE_URL))
            .addConverterFactory(JacksonConverterFactory.create())
            .build();
    }

    public static boolean checkNoError(Response<? extends BaseResponse> response) {
        return getErrorMessage(response) == null;
    }

    /**
     * Returns true when there is no error; otherwise it shows a dialog and returns false.
     */
    public static boolean checkNoErrorShowDialog(Response<? extends BaseResponse> response,
                                                 Context context) {
        String errMessage = getErrorMessage(response);
        if (errMessage == null) {
            return true;
        }

        com.lanredor.mball.util.Utils.showDialogMessage(context, errMessage);

        // This is a substring match, so a server message such as "Error: login required" also logs
        // the user out.
        if (errMessage.contains("login required")) {
            UserManager.getInstance().setUserInfoLogin(null);
            EventBus.getDefault().post(new LogoutEvent());
        }
        return false;
    }

    /**
     * A non-null errorBody means an HTTP-level failure, and the HTTP status message is returned.
     * Otherwise status 0 in the body marks an application failure and its mess text is returned.
     * For example, a 200 response with status 0 and mess "login required" returns that text. Null
     * means success.
     */
    private static String getErrorMessage(Response<? extends BaseResponse> response) {
        if (response.errorBody() != null) {
            return response.message();
        }

        if (response.body().status == 0) {
            return response.body().mess;
        }

        return null;
    }

    /**
     * Nothing is shown when t or its localized message is null. Mapping failures get the
     * data-error dialog, unknown hosts get the network dialog, and anything else shows its own
     * message.
     */
    public static void showDialogError(Context context, Throwable t) {
        if (t != null && t.getLocalizedMessage() != null) {
            MyLog.log(t.getLocalizedMessage());
            if (t instanceof JsonMappingException) {
                com.lanredor.mball.util.Utils.showDialogErrorData(context);
            } else if (t instanceof UnknownHostException) {
                com.lanredor.mball.util.Utils.showDialogErrorNetwork(context);
            } else {
                com.lanredor.mball.util.Utils.showDialogErrorMessage(context,
                    t.getLocalizedMessage());
            }
        }
    }
}
