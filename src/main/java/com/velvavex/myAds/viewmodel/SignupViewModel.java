package com.velvavex.myAds.viewmodel;

import androidx.lifecycle.ViewModel;

import com.velvavex.myAds.api.ApiRepository;

/**
 * What the sign-up screen is given by the phone number check, and the client it signs up
 * through.
 */
public class SignupViewModel extends ViewModel {

    public String email;
    public PhoneDetails phoneDetails = new PhoneDetails();
    public ApiRepository repository = new ApiRepository();

    public static class PhoneDetails {
        public String mobileNumber;
        public String countryCode;
    }
}
