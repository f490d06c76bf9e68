/*
 * Lets the user move their whole stored earnings to an account, either a UPI ID or a mobile
 * number, depending on the transfer mode picked in a spinner. The modes, the minimum amount and
 * the currency code are read from the "login_status" preferences. Earnings, currency symbol,
 * mobile number and auth token come from SharedPreferenceHelper. The transfer button's tag tracks
 * the next step for non-UPI modes: "sendotp", then "verifyotp" once an OTP is sent, and a verified
 * OTP starts the transfer, while UPI modes transfer at once. Every request answers through
 * onTaskComplete, where the task name picks the branch that re-enables or resets the button.
 */
package com.velvavex.myAds.main_ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.velvavex.myAds.CountrySelectionView;
import com.velvavex.myAds.R;

import g.d.a.SharedPreferenceHelper;
import g.d.a.m.AsyncTaskListener;
import g.d.a.m.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for money transfer
 * */
public class MoneyTransferFragment extends Fragment implements AdapterView.OnItemSelectedListener, AsyncTaskListener {
    /**
     * Holds the country code and mobile number; updateUpiView shows it for non-UPI modes and hides
     * it for UPI ones.
     */
    public CountrySelectionView countrySelectionView;
    public Spinner transferSpinner;
    /**
     * Its tag, "sendotp" or "verifyotp", records which step the next tap performs, and
     * onTaskComplete moves it between the two.
     */
    public Button transferBtn;
    public TextView tvAmountLabel;
    /**
     * Editext for entering OTP
     * */
    public EditText tvEdtOtp;
    public ProgressBar pbProgress;
    public EditText edtUpiId;
    public SharedPreferenceHelper sharedPreferenceHelper;

    /**
     * Built in onViewCreated from the stored JSON array, and left null if that parsing fails;
     * canProceedForTransaction and isUpiPayModeSelected both check for that null.
     */
    public List<String> transferModesList;
    /**
     * Set by requestVerificationOtp and read back by performOtpVerification, so verification uses
     * the same number the OTP was sent to; it is null until an OTP has been requested.
     */
    public String mobileNum;
    public TextView tvMinAmount;

    /**
     * Holds the selected transfer mode
     * */
    public int selectedModepos;

    /**
     * Only binds views and wires the button; sharedPreferenceHelper must be set here because
     * onViewCreated reads it right after to fill the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_money_transfer, container, false);
        countrySelectionView = fragmentView.findViewById(R.id.countrySelectionView);
        transferSpinner = fragmentView.findViewById(R.id.spinner);
        transferBtn = fragmentView.findViewById(R.id.btnTransfer);
        tvAmountLabel = fragmentView.findViewById(R.id.tvAmountLabel);
        tvEdtOtp = fragmentView.findViewById(R.id.tvOtp);
        pbProgress = fragmentView.findViewById(R.id.pbProgress);
        edtUpiId = fragmentView.findViewById(R.id.edt_upiid);
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(getActivity());
        tvMinAmount = fragmentView.findViewById(R.id.tvMinAmount);



        // A newly created view starts at the OTP-request step.
        transferBtn.setTag("sendotp");
        transferBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check shows its own snackbar and returns before the button is disabled,
                // so the user can correct the input and tap again.
                if (canProceedForTransaction()) {
                    // This blocks repeated taps while a request is running. It is re-enabled when
                    // the answer comes, except after a verified OTP, while the transfer runs.
                    transferBtn.setEnabled(false);
                    // UPI modes skip both OTP steps and send the transfer request directly.
                    if (isUpiPayModeSelected()) {
                        performMoneyTransfer();
                    } else {
                        // The tag only ever holds these two values, so one branch runs; a verified
                        // OTP then leads to the transfer from onTaskComplete.
                        String tag = (String) transferBtn.getTag();
                        if ("sendotp".equalsIgnoreCase(tag)) {
                            requestVerificationOtp();
                        } else if ("verifyotp".equalsIgnoreCase(tag)) {
                            performOtpVerification();
                        }
                    }
                }
            }
        });

        return fragmentView;
    }

    /**
     * The taskname is the last argument passed to HttpRequestTask and picks the branch. The
     * progress bar is hidden first for every task.
     */
    @Override
    public void onTaskComplete(String response, String taskname) {
        hideProgress();
        // The screen was left while the request ran, so there is nothing to show the answer on.
        if (getView() == null) {
            return;
        }

        // Each answer is expected to carry a boolean "success" and, when it is false, a "msg"
        // string for the red snackbar; a missing key throws JSONException and falls to the generic
        // error.
        if (taskname.equalsIgnoreCase("sendotp")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    // The OTP field appears only now, and the tag switch makes the next tap verify
                    // the code instead of requesting a new one.
                    tvEdtOtp.setVisibility(View.VISIBLE);
                    tvEdtOtp.requestFocus();
                    transferBtn.setTag("verifyotp");
                    transferBtn.setEnabled(true);

                } else {
                    String errorMsg = jsonObject.getString("msg");
                    Snackbar snackbar = Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    TextView tvSnackText = snackBarView.findViewById(R.id.snackbar_text);
                    // Changing the SnackBar background color.
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_snackbar));
                    // Changing the snack bar text color.
                    tvSnackText.setTextColor(Color.WHITE);
                    // Changing snack bar Text Size.
                    tvSnackText.setTextSize(14);
                    snackbar.show();
                    transferBtn.setEnabled(true);
                }
            } catch (JSONException ex) {
                // Unparseable JSON or a missing "success" or "msg" key lands here; the button is
                // re-enabled with its tag unchanged, so the user can retry the same step.
                ex.printStackTrace();
                showGenericErrorSnackBar();
                transferBtn.setEnabled(true);
            }
        } else if (taskname.equalsIgnoreCase("verifyotp")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    // The tag stays "verifyotp" and the button stays disabled until the transfer
                    // answer resets both.
                    performMoneyTransfer();
                } else {
                    String errorMsg = jsonObject.getString("msg");
                    Snackbar snackbar = Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    TextView tvSnackText = snackBarView.findViewById(R.id.snackbar_text);
                    // Changing the SnackBar background color.
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_snackbar));
                    // Changing the snack bar text color.
                    tvSnackText.setTextColor(Color.WHITE);
                    // Changing snack bar Text Size.
                    tvSnackText.setTextSize(14);
                    snackbar.show();
                    // The tag stays "verifyotp", so the user can correct the code and tap again
                    // without requesting a new OTP.
                    transferBtn.setEnabled(true);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                showGenericErrorSnackBar();
                transferBtn.setEnabled(true);
            }
        } else if (taskname.equalsIgnoreCase("moneyTransfer")) {
            // This resets to the initial state on every answer, so every later transfer needs a
            // new OTP.
            tvEdtOtp.setVisibility(View.GONE);
            transferBtn.setTag("sendotp");
            transferBtn.setEnabled(true);
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");

                if (isSuccess) {
                    // The message is filled with the currency symbol and the earnings value as
                    // SharedPreferenceHelper holds it at this moment.
                    String currencySymbol = sharedPreferenceHelper.getCurrencySymbol();
                    String successMsg = String.format(getString(R.string.mt_success_msg), currencySymbol,
                            sharedPreferenceHelper.getEarnings());
                    Toast.makeText(getActivity(), successMsg, Toast.LENGTH_LONG).show();

                } else {
                    String errorMsg = jsonObject.getString("msg");
                    Snackbar snackbar = Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    TextView tvSnackText = snackBarView.findViewById(R.id.snackbar_text);
                    // Changing the SnackBar background color.
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_snackbar));
                    // Changing the snack bar text color.
                    tvSnackText.setTextColor(Color.WHITE);
                    // Changing snack bar Text Size.
                    tvSnackText.setTextSize(14);
                    snackbar.show();
                }

            } catch (JSONException ex) {

                // The reset above has already run, so a failed parse still returns the screen to
                // the OTP-request step.
                ex.printStackTrace();
                showGenericErrorSnackBar();
            }

        }
    }

    @Override
    public void onTaskCancelled(String response) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The modes are a JSON array of strings under "transfer_to_types"; when the key is absent,
        // the empty default makes the JSONArray constructor throw, so transferModesList stays null
        // and the generic error shows.
        String transferModes = sharedPreferenceHelper.context.getSharedPreferences("login_status",
                Context.MODE_PRIVATE).getString("transfer_to_types", "");
        try {
            JSONArray arrTransferTypes = new JSONArray(transferModes);
            transferModesList = new ArrayList<>();
            for (int i = 0; i < arrTransferTypes.length(); i++) {
                transferModesList.add(arrTransferTypes.getString(i));
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_item, transferModesList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            transferSpinner.setAdapter(arrayAdapter);
            transferSpinner.setOnItemSelectedListener(this);

        } catch (JSONException exception) {
            exception.printStackTrace();
            showGenericErrorSnackBar();
        }
        countrySelectionView.setMobileNumber(sharedPreferenceHelper.getMobileNumber());
        // A missing "min_transfer_amount" falls back to 50, the same default
        // canProceedForTransaction uses, so the minimum shown and the minimum checked agree.
        int minAmt = sharedPreferenceHelper.context.getSharedPreferences("login_status", Context.MODE_PRIVATE).getInt("min_transfer_amount", 50);
        String earningsTxt = sharedPreferenceHelper.getEarnings();
        String currencySymbol = sharedPreferenceHelper.getCurrencySymbol();
        tvMinAmount.setText(String.format(getString(R.string.min_amount_text), currencySymbol, minAmt));
        // Earnings are shown as the stored text, e.g. symbol "$" and earnings "120.50" give
        // "Earnings: $120.50".
        tvAmountLabel.setText("Earnings: " + currencySymbol + earningsTxt);
        // Called here so the UPI field and the mobile view match the default position 0 before the
        // spinner reports any selection.
        updateUpiView();
    }

    /**
     * Shows the fixed "something went wrong" text with the same red background and white 14sp text
     * as the other error snackbars; Snackbar.make needs getView() to be non-null.
     */
    private void showGenericErrorSnackBar() {
        String errorMsg = getString(R.string.some_went_wrong);
        Snackbar snackbar = Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        TextView tvSnackText = snackBarView.findViewById(R.id.snackbar_text);
        // Changing the SnackBar background color.
        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_snackbar));
        // Changing the snack bar text color.
        tvSnackText.setTextColor(Color.WHITE);
        // Changing snack bar Text Size.
        tvSnackText.setTextSize(14);
        snackbar.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes transferModesList directly, because the spinner's adapter was built
        // from that same list.
        selectedModepos = position;
        updateUpiView();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Updates the view based on the selected transfer mode from spinner.
     * If UPI transfer mode is selected then only show the textbox for UPI ID and hides the mobile number
     * view.
     * */
    private void updateUpiView() {
        if (isUpiPayModeSelected()) {
            edtUpiId.setVisibility(View.VISIBLE);
            countrySelectionView.setVisibility(View.GONE);
        } else {
            edtUpiId.setVisibility(View.GONE);
            countrySelectionView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isUpiPayModeSelected() {
        // A null list (parsing failed) or an out-of-range position counts as non-UPI, so the
        // mobile-number view is shown.
        if (transferModesList == null || transferModesList.size() <= selectedModepos) {
            return false;
        }
        // A case-insensitive substring test, e.g. "UPI" or "Bank UPI" count as UPI while "Mobile"
        // does not.
        return transferModesList.get(selectedModepos).toLowerCase().contains("upi");
    }

    /**
     * Performs all validation before making money transfer request.
     * @return true if no error. False otherwise.
     * */
    private boolean canProceedForTransaction() {
        // The checks run in order and the first failing one sets the snackbar: the mode list, then
        // the account field for the chosen mode, then the earnings minimum.
        Snackbar snackbar = null;
        boolean canProceed = true;
        // Without a stored transfer mode there is nothing to transfer to.
        if (transferModesList == null || transferModesList.size() <= selectedModepos) {
                snackbar = Snackbar.make(getView(), getString(R.string.some_went_wrong), Snackbar.LENGTH_LONG);
                canProceed = false;
        } else if (isUpiPayModeSelected() && TextUtils.isEmpty(edtUpiId.getText().toString())) {
                snackbar = Snackbar.make(getView(), "Please enter UPI ID to proceed", Snackbar.LENGTH_LONG);
                canProceed = false;
        } else if (!isUpiPayModeSelected() && TextUtils.isEmpty(countrySelectionView.getMobileNumber())) {
                snackbar = Snackbar.make(getView(), "Please enter mobile number to proceed", Snackbar.LENGTH_LONG);
                 canProceed = false;
        } else {
            //Check current earning is more than or equal to specified minimum required amount or not
            String amountTxt = sharedPreferenceHelper.getEarnings();
            int minAmt = sharedPreferenceHelper.context.getSharedPreferences("login_status", Context.MODE_PRIVATE).getInt("min_transfer_amount", 50);
            double earnings = 0;
            try {
                // A null or unparseable earnings string leaves earnings at 0, which fails the
                // minimum check unless the minimum is 0 or less.
                earnings = Double.parseDouble(amountTxt);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Equal amounts pass: with a minimum of 50, earnings of 50.0 proceed, and 49.99 are
            // refused with the minimum-amount text.
            if (earnings < minAmt) {
                String currencySymbol = sharedPreferenceHelper.getCurrencySymbol();
                String errorMsg = String.format(getString(R.string.min_amount_text), currencySymbol, minAmt);
                snackbar = Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG);
                canProceed = false;
            }

        }

        // One styling step serves whichever check failed, so at most one snackbar shows per tap.
        if (snackbar != null) {
            View snackBarView = snackbar.getView();
            TextView tvSnackText = snackBarView.findViewById(R.id.snackbar_text);
            // Changing the SnackBar background color.
            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_snackbar));
            // Changing the snack bar text color.
            tvSnackText.setTextColor(Color.WHITE);
            // Changing snack bar Text Size.
            tvSnackText.setTextSize(14);
            snackbar.show();
        }
        return canProceed;
    }

    /**
     * Sends a request to get an OTP
     * */
    private void requestVerificationOtp() {
        // The bar stays visible until onTaskComplete hides it when the answer arrives.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        String countryCode = countrySelectionView.getCountryCode();
        // The country code is expected to contain "+", and only the part after it is kept, e.g.
        // "+91" splits into "" and "91"; the request then sends "91" followed by the stored mobile
        // number.
        countryCode = countryCode.split("\\+")[1];
        mobileNum = countryCode + sharedPreferenceHelper.getMobileNumber();
        map.put("mobile", mobileNum);
        Log.e("para_sendotp", map.toString());
        // The last argument, "sendotp", is the task name that onTaskComplete branches on.
        new HttpRequestTask(getActivity(), MoneyTransferFragment.this,
                "https://api.offers.example/user_ads/send_mobile_otp/get.json?",
                map,2, "sendotp").execute();
    }

    /**
     * Sends the money transfer request
     * */
    private void performMoneyTransfer() {
        // Sends the whole stored earnings as the amount, and the UPI ID or the mobile number as
        // the account, depending on the mode selected at this moment.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("auth_token", sharedPreferenceHelper.getAuthToken());
        // This is only reached after canProceedForTransaction, which makes sure that
        // transferModesList is non-null and selectedModepos is in range.
        paramMap.put("user_amount_transfer[transfer_to_type]", transferModesList.get(selectedModepos));
        paramMap.put("user_amount_transfer[transfer_to_account]", isUpiPayModeSelected() ? edtUpiId.getText().toString() :
                countrySelectionView.getMobileNumber());
        paramMap.put("user_amount_transfer[transfer_amt]", sharedPreferenceHelper.getEarnings());
        // A missing "currency_alpha_code" falls back to "INR".
        String currencyAlphaCode = sharedPreferenceHelper.context.getSharedPreferences("login_status", Context.MODE_PRIVATE).
                getString("currency_alpha_code", "INR");
        paramMap.put("user_amount_transfer[currency_code]", currencyAlphaCode);

        // Log the parameters without the auth token
        HashMap<String, String> logMap = new HashMap<>(paramMap);
        logMap.remove("auth_token");
        Log.e("para_moneytransfer", logMap.toString());
        // Answered in onTaskComplete under "moneyTransfer", which resets the screen to the
        // OTP-request step whatever the outcome, as long as the view still exists.
        new HttpRequestTask(getActivity(), MoneyTransferFragment.this,
                "https://api.offers.example/coupons/initiate_amount_transfer/do.json?",paramMap
                ,2, "moneyTransfer").execute();
    }

    /**
     * Sends the OTP typed by the user together with mobileNum, so requestVerificationOtp must have
     * run earlier in this fragment instance.
     */
    private void performOtpVerification() {
        showProgress();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobileNum);
        paramMap.put("mob_code", tvEdtOtp.getText().toString());
        // Log the parameters without the OTP
        HashMap<String, String> logMap = new HashMap<>(paramMap);
        logMap.remove("mob_code");
        Log.e("para_verifyotp", logMap.toString());
        new HttpRequestTask(getActivity(), MoneyTransferFragment.this,
                "https://api.offers.example/user_ads/verify_mobile_otp/get.json?",paramMap
                ,2,"verifyotp").execute();
    }

    /**
     * Only the OTP-request and OTP-verification calls show the bar, and hideProgress runs at the
     * start of every answer.
     */
    private void showProgress() {
        pbProgress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        pbProgress.setVisibility(View.GONE);
    }
}
