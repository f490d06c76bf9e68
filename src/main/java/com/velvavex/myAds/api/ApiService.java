/*
 * Declares the form-encoded sign-up POST, whose relative path Retrofit resolves against the base
 * URL that ApiRepository gives it.
 */
package com.velvavex.myAds.api;

import com.velvavex.myAds.api.model.response.SignupResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Each argument becomes a form field under the named key, and Retrofit leaves out any field
     * whose argument is null.
     */
    @FormUrlEncoded
    @POST("user_ads/signup/do.json")
    Call<SignupResponse> signup(@Field("username") String username, @Field("phone_number") String phoneNumber,
                                @Field("mob_number") String mobNumber, @Field("signupfrom") String signupFrom,
                                @Field("country_code") String countryCode, @Field("email") String email,
                                @Field("status") String status, @Field("gender") String gender,
                                @Field("deviceid") String deviceId);
}
