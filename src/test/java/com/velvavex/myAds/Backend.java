package com.velvavex.myAds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

    /** Whether a snackbar with this message is in the view tree, beside any that is leaving. */
    public static boolean snackbarShows(View view, String message) {
        if (view.getId() == R.id.snackbar_text && message.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (snackbarShows(((ViewGroup) view).getChildAt(i), message)) {
                return true;
            }
        }
        return false;
    }
}
