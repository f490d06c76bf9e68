/*
 * Handles the Retrofit sign-up answer. A successful body is saved through SessionManager, and the
 * main screen replaces the current activity. A missing body, a body with success false, or a
 * network failure shows a red snackbar on the fragment's layout. ApiRepository's callback executor
 * posts these calls to the main thread, so they may touch views.
 */
package com.velvavex.myAds.viewmodel;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.velvavex.myAds.R;
import com.velvavex.myAds.SessionManager;
import com.velvavex.myAds.api.model.response.SignupResponse;
import com.velvavex.myAds.main_ads.MainActivity_Ads;
import com.velvavex.myAds.otplogin.SignupFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the session and opens the main screen on a sign-up, or shows why it failed.
 */
public class SignupCallback implements Callback<SignupResponse> {

    private final SignupFragment fragment;
    private final SessionManager session;

    public SignupCallback(SignupFragment fragment, SessionManager session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
        // Retrofit gives a null body when the HTTP status is not successful.
        SignupResponse body = response.body();
        if (body == null) {
            showError(fragment.getString(R.string.some_went_wrong));
        } else if (body.success) {
            session.saveSession(body);
            FragmentActivity activity = fragment.requireActivity();
            activity.startActivity(new Intent(activity, MainActivity_Ads.class));
            // Finishing removes the sign-up screen, so Back from the main screen does not return
            // to it.
            activity.finish();
        } else {
            showError(body.msg);
        }
    }

    @Override
    public void onFailure(Call<SignupResponse> call, Throwable t) {
        showError(fragment.getString(R.string.some_went_wrong));
    }

    private void showError(String message) {
        // The answer may arrive after the fragment's view is gone, and the message is then
        // dropped.
        if (fragment.binding == null || !fragment.isAdded()) {
            return;
        }
        fragment.snackbar = Snackbar.make(fragment.binding.signupLayout, message, Snackbar.LENGTH_SHORT);
        View view = fragment.snackbar.getView();
        view.setBackgroundColor(fragment.getResources().getColor(R.color.red_snackbar));
        TextView textview = view.findViewById(R.id.snackbar_text);
        textview.setTextColor(Color.WHITE);
        textview.setTextSize(14);
        fragment.snackbar.show();
    }
}
