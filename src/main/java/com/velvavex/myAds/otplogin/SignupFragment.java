/*
 * Builds the sign-up form, checks it and sends it to the server. The signup click runs
 * validateForm first, which shows field errors or a red snackbar and stores the checked gender
 * button in selectedRadioButton. It then combines form fields with the email and phone details
 * held by the view model and enqueues the signup call through the view model's repository. A
 * SignupCallback receives this fragment and the session. The status field opens a single-choice
 * dialog whose options depend on the gender buttons.
 */
package com.velvavex.myAds.otplogin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.velvavex.myAds.R;
import com.velvavex.myAds.SessionManager;
import com.velvavex.myAds.api.model.response.SignupResponse;
import com.velvavex.myAds.databinding.FragmentSignupBinding;
import com.velvavex.myAds.viewmodel.SignupCallback;
import com.velvavex.myAds.viewmodel.SignupViewModel;

import retrofit2.Call;

public class SignupFragment extends Fragment {

    public FragmentSignupBinding binding;
    public SignupViewModel viewModel;
    /**
     * Labels shown by the status dialog; the status click handler replaces this array each time,
     * so it holds three or four entries depending on the male button.
     */
    public String[] statusOptions = {"Student", "Employee", "Business Owner"};
    public Snackbar snackbar = null;
    /**
     * Position pre-checked when the status dialog opens; 0 matches the Student text set in
     * onCreateView, and it is updated after each choice.
     */
    public int selectedStatusIndex = 0;
    /**
     * Set by validateForm from the gender group's checked id; the signup click reads its label as
     * the gender, so validation must run first.
     */
    public RadioButton selectedRadioButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is keyed to the host activity, so email and phoneDetails read at signup
        // come from the activity-wide instance, not one owned by this fragment.
        viewModel = new ViewModelProvider(getActivity()).get(SignupViewModel.class);
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Sign Up");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSignupBinding.inflate(inflater, container, false);

        binding.btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm(SignupFragment.this)) {

                    final SessionManager session = SessionManager.getInstance(getActivity().getApplicationContext());
                    // First and last name are joined with one space, so an empty last name still
                    // leaves a trailing space after the first name.
                    String username = binding.etFirstName.getText().toString() + " " + binding.etLastName.getText().toString();
                    String phone_number = binding.etEmail.getText().toString();
                    String email = viewModel.email;
                    String mob_number = viewModel.phoneDetails.mobileNumber;
                    String gender = "";

                    gender = selectedRadioButton.getText().toString();


                    String status = binding.etStatus.getText().toString();
                    String deviceid = session.getDeviceId();
                    String signupfrom = "signup";
                    String country_code = viewModel.phoneDetails.countryCode;

                    // Arguments are positional, so their order must match the signup method of the
                    // API service.
                    Call<SignupResponse> call = viewModel.repository.apiService.signup(username, phone_number, mob_number, signupfrom,
                            country_code, email, status, gender, deviceid);

                    viewModel.repository.enqueueCall(call, new SignupCallback(SignupFragment.this, session));

                }
            }
        });

        // Starts on the first option, so the status field is filled before the dialog is ever
        // opened.
        binding.etStatus.setText(statusOptions[0]);

        EditText f_name = binding.tilFirstName.findViewById(R.id.f_name);
        f_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Drops the first-name error as soon as the text starts to change, so the message
                // set by validateForm disappears while typing.
                binding.tilFirstName.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.rbMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking male clears a House Wife status; the dialog hides that option for male
                // and validateForm would reject it.
                if (binding.etStatus.getText().toString().equals("House Wife")) {
                    binding.etStatus.setText("");
                }
            }
        });

        binding.rbFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        binding.etStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "House Wife" is only offered when male is not selected
                if (binding.rbMale.isChecked()) {
                    statusOptions = new String[]{"Student", "Employee", "Business Owner"};
                } else {
                    statusOptions = new String[]{"Student", "Employee", "Business Owner", "House Wife"};
                }


                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle("Select Current Status");

                // Choosing an entry, for example which 1, puts "Employee" in the field and stores
                // 1, so the next dialog opens with Employee checked.
                builder.setSingleChoiceItems(statusOptions, selectedStatusIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Show the selected status in the status field
                        binding.etStatus.setText(statusOptions[which]);

                        // Dismiss the dialog
                        dialog.dismiss();
                        AlertDialog alertDialog = (AlertDialog) dialog;
                        // Get the checked item index using ListView
                        ListView listView = alertDialog.getListView();
                        selectedStatusIndex = listView.getCheckedItemPosition();

                    }
                });

                builder.show();
            }
        });
        return binding.getRoot();
    }

    /**
     * Returns true only when the first name is non-empty, the email matches
     * Patterns.EMAIL_ADDRESS, and a status is set that is not House Wife paired with a male
     * gender. Checks run in that order and stop at the first failure, so only one message shows;
     * the last name is never checked.
     */
    public static boolean validateForm(SignupFragment signupFragment) {

        boolean fields_valid = false;
        signupFragment.clearErrors();


        if (signupFragment.binding.etFirstName.getText().toString().length() > 0) {
            String emailId = signupFragment.binding.etEmail.getText().toString();

            if (!TextUtils.isEmpty(emailId) && Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
                fields_valid = true;

                int selectedRadioButtonId = signupFragment.binding.rgGender.getCheckedRadioButtonId();

                // Looked up through the fragment's root view by the group's checked id; the signup
                // click reads this button's text as gender.
                signupFragment.selectedRadioButton = signupFragment.getView().findViewById(selectedRadioButtonId);


                // Only an empty string or a single space counts as missing; with the default
                // Student text this happens after the male button clears House Wife.
                if (signupFragment.binding.etStatus.getText().toString().equals("") || signupFragment.binding.etStatus.getText().toString().equals(" ")) {
                    fields_valid = false;
                    signupFragment.snackbar = Snackbar.make(signupFragment.binding.signupLayout, "Please select Status", Snackbar.LENGTH_SHORT);
                    View view = signupFragment.snackbar.getView();
                    view.setBackgroundColor(signupFragment.getResources().getColor(R.color.red_snackbar));
                    TextView textview = view.findViewById(R.id.snackbar_text);
                    textview.setTextColor(Color.WHITE);
                    textview.setTextSize(14);
                    signupFragment.snackbar.show();

                } else if (signupFragment.binding.etStatus.getText().toString().equals("House Wife") && signupFragment.selectedRadioButton.getText().toString().equalsIgnoreCase("Male")) {
                    fields_valid = false;
                    signupFragment.snackbar = Snackbar.make(signupFragment.binding.signupLayout, "Please change the Current Status", Snackbar.LENGTH_SHORT);
                    View view = signupFragment.snackbar.getView();
                    view.setBackgroundColor(signupFragment.getResources().getColor(R.color.red_snackbar));
                    TextView textview = view.findViewById(R.id.snackbar_text);
                    textview.setTextColor(Color.WHITE);
                    textview.setMaxLines(2);
                    textview.setTextSize(14);
                    signupFragment.snackbar.show();
                }
            } else {
                signupFragment.binding.tilEmail.setError("Enter valid email address");
            }
        } else {
            signupFragment.binding.tilFirstName.setError("Name can not be empty");
        }
        return fields_valid;
    }

    public void clearErrors() {
        binding.tilFirstName.setError(null);

        binding.tilEmail.setError(null);
    }
}
