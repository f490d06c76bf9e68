/*
 * Requests the transfer history with the stored auth token each time the fragment resumes, and
 * turns the JSON answer into one text row per transfer in a ListView. The request runs on
 * HttpRequestTask's background thread, and its answer comes back to onTaskComplete on the main
 * thread. The no-transactions text is shown only when no row was built.
 */
package com.velvavex.myAds.main_ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvavex.myAds.R;

import g.d.a.SharedPreferenceHelper;
import g.d.a.m.AsyncTaskListener;
import g.d.a.m.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's transfers, newest first, fetched again each time the page is shown.
 */
public class TransactionHistoryFragment extends Fragment implements AsyncTaskListener {

    public ListView listTransactions;
    public TextView txtNoTransactions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        listTransactions = view.findViewById(R.id.list_transactions);
        txtNoTransactions = view.findViewById(R.id.txt_no_transactions);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        // A missing token is null here, and HttpRequestTask then leaves that parameter out.
        map.put("auth_token", SharedPreferenceHelper.getInstance(getActivity()).getAuthToken());
        new HttpRequestTask(getActivity(), this,
                "https://api.offers.example/coupons/get_amount_transfer_history/get.json?", map, 2, "history").execute();
    }

    @Override
    public void onTaskComplete(String response, String taskname) {
        // The answer can arrive after the view has been destroyed, and the views are not touched
        // then.
        if (getView() == null) {
            return;
        }
        List<String> rows = new ArrayList<>();
        try {
            JSONArray transfers = new JSONObject(response).getJSONArray("transfers");
            for (int i = 0; i < transfers.length(); i++) {
                JSONObject transfer = transfers.getJSONObject(i);
                // For transfer_amt "50", currency_code "INR", type "T" and account "A", the row
                // reads "50 INR · T · A" with created_at on the next line.
                rows.add(transfer.getString("transfer_amt") + " " + transfer.getString("currency_code")
                        + " · " + transfer.getString("transfer_to_type")
                        + " · " + transfer.getString("transfer_to_account")
                        + "\n" + transfer.getString("created_at"));
            }
        } catch (Exception e) {
            // A body that is not JSON with a transfers array, such as "fail", lands here; any rows
            // added before the error are kept and shown.
            e.printStackTrace();
        }
        listTransactions.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        txtNoTransactions.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTaskCancelled(String response) {
    }
}
