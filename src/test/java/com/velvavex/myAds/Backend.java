package com.velvavex.myAds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.velvavex.myAds.api.ApiRepository;
import com.velvavex.myAds.api.model.response.SignupResponse;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubs.OffersServer;

/** Starts the backend stand-in for a test, and waits for the app's answers. */
public final class Backend {

    public static OffersServer start(String dataFile) throws Exception {
        OffersServer server = OffersServer.start(0, Path.of(dataFile));
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        // SessionManager keeps the application of the test that made it.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return server;
    }

    public static OffersServer start() throws Exception {
        return start("stubs/offers.properties");
    }

    /** Signs up at the stand-in and stores the session as the sign-up screen does. */
    public static SignupResponse signUpAndStore(String mobile) throws Exception {
        SignupResponse response = new ApiRepository().apiService.signup("Test User", "test@example.com", mobile,
                "signup", "+91", "test@example.com", "Student", "Male", null).execute().body();
        Context context = RuntimeEnvironment.getApplication();
        SessionManager.getInstance(context).saveSession(response);
        return response;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static String snackbarText(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
