/*
 * Loads the offers for the logged-in user and lists them. onCreateView reads the IMEI, auth token,
 * latitude and longitude stored in the "login_status" preferences, shows a non-cancellable
 * progress dialog and starts the request. onTaskComplete then dismisses the dialog, turns the
 * "offers_to_dispaly" array into InstantOfferBean items and binds them through
 * InstantOffersAdapter, or shows the no-offers text. The same view also sets up a swipe button
 * whose confirm callback only logs.
 */
package com.velvavex.myAds.main_ads;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvavex.myAds.R;
import com.velvavex.myAds.utils.SwipeButton;

import g.d.a.e.InstantOffersAdapter;
import g.d.a.f.InstantOfferBean;
import g.d.a.m.AsyncTaskListener;
import g.d.a.m.HttpRequestTask;
import g.d.a.m.SwipeButtonCustomItems;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaidAdsInstantOffersFragment extends Fragment implements AsyncTaskListener {

	/**
	 * Both strings are passed to SwipeButtonCustomItems in onCreateView, as the button-press text
	 * and the action-confirm text.
	 */
	private static final String SWIPE_HINT = ">> NEW TEXT! >>";
	private static final String ACTION_COMPLETE_CUSTOM_TEXT = "Action Confirmed";

	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them.
	 */
	public PaidAdsInstantOffersFragment(){
		
	}

	/**
	 * Read from preferences in onCreateView and copied into the request parameters.
	 */
	public String auth_token = null, imei = null;
	public ListView list_instant_offers = null;
	public HashMap<String, String> parameter = null;
	public ProgressDialog progressDialog = null;
	public SharedPreferences mpref = null;
	public String str_user_lat = null, str_user_lang = null;
	/**
	 * Rebuilt from scratch on every answer not equal to "fail", so a new answer replaces the old
	 * list instead of adding to it.
	 */
	public ArrayList<InstantOfferBean> instant_offers_bean = null;
	public InstantOffersAdapter instant_offers_adapter = null;
	public ImageView img_no_offers = null;
	public int count = 0;
	public TextView txt_no_offers = null;
	/**
	 * This fragment, as the listener of its offers request.
	 */
	public AsyncTaskListener listener = null;

	@Override
	public void onTaskComplete(String response, String taskname) {

		// Runs first, so the dialog closes on every answer, including "fail".
		progressDialog.dismiss();

		// A response equal to "fail", ignoring case, is skipped: nothing is parsed and the list
		// keeps whatever it showed.
		if (!response.equalsIgnoreCase("fail")) {
			instant_offers_bean = new ArrayList<>();
			try {
				JSONObject myJson = new JSONObject(response);
				// optJSONArray returns null when the key is absent. length() then throws, the
				// catch below handles it, and the no-offers message is shown.
				JSONArray instant_offers_array = myJson.optJSONArray("offers_to_dispaly");
				// An empty array shows the no-offers text and hides the list, yet the empty
				// adapter below is still set.
				if (instant_offers_array.length() > 0) {
					for (int i = 0; i < instant_offers_array.length(); i++) {
						InstantOfferBean instant_offers_bean_obj = new InstantOfferBean();
						JSONObject instant_offers_object = instant_offers_array.getJSONObject(i);
						// Every field except offer_discount is required; a missing key throws,
						// which stops the loop at this offer.
						instant_offers_bean_obj.id = instant_offers_object.getInt("id");
						instant_offers_bean_obj.name = instant_offers_object.getString("name");
						instant_offers_bean_obj.offerImgFileName = instant_offers_object.getString("offer_img_file_name");
						instant_offers_bean_obj.offerDesc = instant_offers_object.getString("offer_desc");

						String offer_discount_str = instant_offers_object.getString("offer_discount");
						// A non-numeric discount is logged and leaves offerDiscount at its default, and
						// the offer is still added.
						try {
							instant_offers_bean_obj.offerDiscount = Integer.parseInt(offer_discount_str);
						} catch (Exception e) {
							e.printStackTrace();
						}

						instant_offers_bean_obj.offerImgRoot = instant_offers_object.getString("offer_img_root");
						instant_offers_bean_obj.offerCode = instant_offers_object.getString("offer_code");
						instant_offers_bean_obj.timeLeftMonth = instant_offers_object.getInt("time_left_month");
						instant_offers_bean_obj.timeLeftDay = instant_offers_object.getInt("time_left_day");
						instant_offers_bean_obj.timeLeftHr = instant_offers_object.getInt("time_left_hr");
						instant_offers_bean_obj.timeLeftMin = instant_offers_object.getInt("time_left_min");
						instant_offers_bean_obj.storeLatitude = instant_offers_object.getString("store_latitude");
						instant_offers_bean_obj.storeLongitude = instant_offers_object.getString("store_longitude");
						instant_offers_bean.add(instant_offers_bean_obj);
					}
				} else {
					txt_no_offers.setVisibility(View.VISIBLE);
					list_instant_offers.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				// Any failure keeps the offers parsed before it, and those are shown, or the
				// no-offers message when there are none.
				e.printStackTrace();
				if (instant_offers_bean.isEmpty()) {
					txt_no_offers.setVisibility(View.VISIBLE);
					list_instant_offers.setVisibility(View.GONE);
				}
			}
			// A fresh adapter is set on each answer rather than updating the old one.
			instant_offers_adapter = new InstantOffersAdapter(getActivity(), instant_offers_bean);
			list_instant_offers.setAdapter(instant_offers_adapter);
		}
	}

	@Override
	public void  onTaskCancelled(String reponse) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // Inflate the layout for this fragment

		View v = inflater.inflate(R.layout.fragment_instant_offers, container, false);
		// The request below reports to it.
		listener = this;
		// Created here and shown below before the request starts; only onTaskComplete dismisses
		// it.
		progressDialog = new ProgressDialog(getActivity());
		list_instant_offers = v.findViewById(R.id.list_instant_offers);
		img_no_offers = v.findViewById(R.id.img_no_offers);
		txt_no_offers = v.findViewById(R.id.txt_no_offers);

        //Initializing the SwipeButton using its id
		SwipeButton swipeButton = v.findViewById(R.id.my_swipe_button);
		// The confirm callback only writes a log line, so a confirmed swipe triggers nothing else
		// on this screen.
		SwipeButtonCustomItems customItems = new SwipeButtonCustomItems() {

			@Override
			public void onSwipeConfirm(){
			 	//On swipe completed
				Log.d("NEW_STUFF", "New swipe confirm callback");
			}
			
		};
		customItems
				.setButtonPressText(SWIPE_HINT)
				.setGradientColor1(0xff888888)
				.setGradientColor2(0xff666666)
				.setGradientColor2Width(60)
				.setGradientColor3(0xff333333)
				.setPostConfirmationColor(0xff888888)
				.setActionConfirmDistanceFraction(0.7)
				.setActionConfirmText(ACTION_COMPLETE_CUSTOM_TEXT);
		
		
		// When the layout has no swipe button, the customisation is not applied.
		if (swipeButton != null) {
			swipeButton.setSwipeButtonCustomItems(customItems);
		}

		/*Swipe Aaction end here*/
		
		mpref = getActivity().getSharedPreferences("login_status", Context.MODE_PRIVATE);

		if (mpref != null) {
			imei = mpref.getString("imei", null);
		}

		// Absent keys give null, and these nulls are placed in the parameter map as values.
		auth_token = mpref.getString("auth_token", null);
		str_user_lat = mpref.getString("user_lat", null);
		str_user_lang = mpref.getString("user_lang", null);
		parameter = new HashMap<String, String>();
		parameter.put("imei_code", imei);
		parameter.put("auth_token", auth_token);
		parameter.put("user_lat", str_user_lat);
		parameter.put("user_lang", str_user_lang);
		// Log the parameters without the auth token
		HashMap<String, String> logParameter = new HashMap<String, String>(parameter);
		logParameter.remove("auth_token");
		Log.e("user_lat_lang", "" + logParameter.toString());
		

		progressDialog.setMessage("Loading Offers...");
		// Not cancellable, so the user cannot dismiss it; it stays until onTaskComplete runs.
		progressDialog.setCancelable(false);
		progressDialog.show();

		// The task name is null here, and this fragment's onTaskComplete never reads it, so it
		// picks no branch.
		new HttpRequestTask(getActivity(), listener, "https://api.offers.example/coupons/get_offers_for_logged_in_user/get.json?", parameter, 2, null).execute();
	       
	    return v;
	}
}
