/*
 * Copies the email, mobile number and country code from the launching intent into the
 * activity-scoped SignupViewModel, then shows SignupFragment as the whole content.
 */
package com.velvavex.myAds.otplogin;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velvavex.myAds.viewmodel.SignupViewModel;

/**
 * Takes the mobile number, country code and email that the phone number check verified, and
 * shows the sign-up form.
 */
public class OtpLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SignupViewModel viewModel = new ViewModelProvider(this).get(SignupViewModel.class);
        // This runs on every create, so after recreation the same ViewModel is filled again from
        // the intent; a missing extra gives null.
        viewModel.email = getIntent().getStringExtra("email");
        viewModel.phoneDetails.mobileNumber = getIntent().getStringExtra("mobile_number");
        viewModel.phoneDetails.countryCode = getIntent().getStringExtra("country_code");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SignupFragment())
                    .commit();
        }
    }
}
