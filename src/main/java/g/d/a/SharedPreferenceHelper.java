/*
 * Reads the session values back from "login_status", opening the preferences on each call so it
 * sees the latest saved values. getInstance makes a new helper every time.
 */
package g.d.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the signed-up user's values from the "login_status" preferences that SessionManager
 * writes.
 */
public class SharedPreferenceHelper {

    public Context context;

    public SharedPreferenceHelper(Context context) {
        this.context = context;
    }

    public static SharedPreferenceHelper getInstance(Context context) {
        return new SharedPreferenceHelper(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("login_status", Context.MODE_PRIVATE);
    }

    public String getEarnings() {
        // Defaults when nothing is saved: earnings "0", auth token null, and an empty currency
        // symbol and mobile number.
        return prefs().getString("earnings", "0");
    }

    public String getAuthToken() {
        return prefs().getString("auth_token", null);
    }

    public String getCurrencySymbol() {
        return prefs().getString("currency_symbol", "");
    }

    public String getMobileNumber() {
        return prefs().getString("mobile_number", "");
    }
}
