package com.velvavex.myAds.otplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.velvavex.myAds.Backend;
import com.velvavex.myAds.R;
import com.velvavex.myAds.main_ads.MainActivity_Ads;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.OffersServer;

@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    private OffersServer server;
    private AppCompatActivity activity;
    private SignupFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpLoginActivity.class)
                .putExtra("mobile_number", "9876500001")
                .putExtra("country_code", "+91")
                .putExtra("email", "asha@example.com");
        activity = Robolectric.buildActivity(OtpLoginActivity.class, intent).setup().get();
        fragment = (SignupFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void fill(String firstName, String email) {
        fragment.binding.etFirstName.setText(firstName);
        fragment.binding.etLastName.setText("Rao");
        fragment.binding.etEmail.setText(email);
    }

    @Test
    public void filledFormSignsUpStoresSessionAndOpensMain() throws Exception {
        assertEquals("Sign Up", activity.getSupportActionBar().getTitle());
        fill("Asha", "asha@example.com");
        fragment.binding.btnSignup.performClick();
        Backend.await(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_Ads.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = activity.getSharedPreferences("login_status", Context.MODE_PRIVATE);
        assertNotNull(prefs.getString("auth_token", null));
        assertEquals("9876500001", prefs.getString("mobile_number", null));
        assertEquals("120", prefs.getString("earnings", null));
        assertEquals("INR", prefs.getString("currency_alpha_code", null));
        assertEquals("UPI", new JSONArray(prefs.getString("transfer_to_types", null)).getString(1));
        assertEquals(50, prefs.getInt("min_transfer_amount", 0));
    }

    @Test
    public void alreadySignedUpMobileShowsServerMessage() throws Exception {
        Backend.signUpAndStore("9876500001");
        fill("Asha", "asha@example.com");
        fragment.binding.btnSignup.performClick();
        Backend.await(() -> Backend.snackbarShows(activity.getWindow().getDecorView(), "This mobile number is already registered"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void invalidFormsShowTheirMessageAndSendNothing() throws Exception {
        fill("", "asha@example.com");
        fragment.binding.btnSignup.performClick();
        assertEquals("Name can not be empty", fragment.binding.tilFirstName.getError().toString());

        fill("Asha", "not-an-email");
        fragment.binding.btnSignup.performClick();
        assertNull(fragment.binding.tilFirstName.getError());
        assertEquals("Enter valid email address", fragment.binding.tilEmail.getError().toString());

        fill("Asha", "asha@example.com");
        fragment.binding.rbMale.setChecked(true);
        fragment.binding.etStatus.setText("House Wife");
        fragment.binding.btnSignup.performClick();
        Backend.await(() -> Backend.snackbarShows(activity.getWindow().getDecorView(), "Please change the Current Status"));

        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private List<String> statusChoices() {
        fragment.binding.etStatus.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            choices.add(items.getItem(i).toString());
        }
        dialog.dismiss();
        return choices;
    }

    @Test
    public void statusListOffersHouseWifeOnlyWhenMaleIsNotChecked() {
        assertTrue(fragment.binding.rbMale.isChecked());
        assertFalse(statusChoices().contains("House Wife"));
        fragment.binding.rbFemale.performClick();
        assertTrue(statusChoices().contains("House Wife"));
    }
}
