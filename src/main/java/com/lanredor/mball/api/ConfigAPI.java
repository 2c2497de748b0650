/*
 * Retrofit endpoint that loads the app configuration; Builder.build creates it on the Retrofit
 * from Utils.newRetrofit.
 */
package com.lanredor.mball.api;

import com.lanredor.mball.entity2.other.ConfigResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ConfigAPI {
    @GET("account/config")
    Call<ConfigResponse> getConfig();

    class Builder {
        public static ConfigAPI build() {
            return Utils.newRetrofit().create(ConfigAPI.class);
        }
    }
}
