package g.d.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the signed-up user's values from the "login_status" preferences that SessionManager
 * writes.
 */
public class c {

    public Context a;

    public c(Context context) {
        this.a = context;
    }

    public static c a(Context context) {
        return new c(context);
    }

    private SharedPreferences prefs() {
        return a.getSharedPreferences("login_status", Context.MODE_PRIVATE);
    }

    public String b() {
        return prefs().getString("earnings", "0");
    }

    public String c() {
        return prefs().getString("auth_token", null);
    }

    public String d() {
        return prefs().getString("currency_symbol", "");
    }

    public String f() {
        return prefs().getString("mobile_number", "");
    }
}
