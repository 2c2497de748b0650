/*
 * Retrofit endpoints that post a card top-up and a withdrawal request for a user session as form
 * fields; Builder.build creates them from Utils.newRetrofit.
 */
package com.lanredor.mball.api;

import com.lanredor.mball.entity2.payment.TopUpResponse;
import com.lanredor.mball.entity2.user.DoiThuongResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaymentAPI {
    /**
     * ignoreCaptcha is sent as a string field, as are the card number and serial.
     */
    @FormUrlEncoded
    @POST("account/chargeCard?")
    Call<TopUpResponse> topup(@Field("card_no") String cardNo, @Field("card_serial") String cardSerial,
                              @Field("session_id") String sessionId, @Field("telco") String telco,
                              @Field("user_id") String userId, @Field("ignoreCaptcha") String ignoreCaptcha);

    /**
     * money is passed as a string, so the caller formats the amount.
     */
    @FormUrlEncoded
    @POST("account/withdraw?")
    Call<DoiThuongResponse> doiThuong(@Field("money") String money, @Field("telco") String telco,
                                      @Field("session_id") String sessionId, @Field("user_id") String userId);

    class Builder {
        public static PaymentAPI build() {
            return Utils.newRetrofit().create(PaymentAPI.class);
        }
    }
}
