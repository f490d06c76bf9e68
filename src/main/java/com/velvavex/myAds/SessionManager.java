/*
 * Writes the sign-up answer and this device's Android ID into the private "login_status"
 * preferences, through one instance per process. The instance keeps only the application context,
 * so the context passed to getInstance is not held. SharedPreferenceHelper reads several of the
 * same keys back.
 */
package com.velvavex.myAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.velvavex.myAds.api.model.response.SignupResponse;

import org.json.JSONArray;

/**
 * Keeps the signed-up user's session in the "login_status" preferences.
 */
public class SessionManager {

    private static SessionManager instance;
    private final Context context;

    private SessionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads calling it first at the same time still create one
     * instance; later calls ignore their context.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void saveSession(SignupResponse response) {
        SharedPreferences.Editor editor = context.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit();
        editor.putString("auth_token", response.auth_token);
        editor.putString("imei", getDeviceId());
        editor.putString("mobile_number", response.mobile_number);
        editor.putString("earnings", response.earnings);
        editor.putString("currency_symbol", response.currency_symbol);
        editor.putString("currency_alpha_code", response.currency_alpha_code);
        // The list is stored as JSON text, for example ["a","b"], because preferences cannot hold
        // a list.
        editor.putString("transfer_to_types", new JSONArray(response.transfer_to_types).toString());
        editor.putInt("min_transfer_amount", response.min_transfer_amount);
        editor.apply();
    }
}
