package com.velvavex.myAds.main_ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvavex.myAds.Backend;
import com.velvavex.myAds.R;
import com.velvavex.myAds.utils.AppController;
import com.velvavex.myAds.utils.SwipeButton;

import g.d.a.m.AsyncTaskListener;
import g.d.a.m.HttpRequestTask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.OffersServer;

@RunWith(RobolectricTestRunner.class)
public class InstantOffersTest {

    private static String offerName(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.txt_offer_name)).getText().toString();
    }

    @Test
    public void liveOffersShowInTheList() throws Exception {
        OffersServer server = Backend.start();
        try {
            Backend.signUpAndStore("9876500010");
            Activity activity = Robolectric.buildActivity(MainActivity_Ads.class).setup().get();
            assertTrue(activity.getApplication() instanceof AppController);
            ListView list = activity.findViewById(R.id.list_instant_offers);
            Backend.await(() -> list.getAdapter() != null);

            assertEquals(2, list.getAdapter().getCount());
            assertEquals("Coffee Corner", offerName(list, 0));
            assertEquals("Book Nook", offerName(list, 1));
            assertEquals(View.GONE, activity.findViewById(R.id.txt_no_offers).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void noLiveOffersShowsTheMessageAndHidesTheList() throws Exception {
        Path data = Files.createTempFile("offers", ".properties");
        Files.writeString(data, "min_transfer_amount=50\noffers=1\noffer.1.end=2020-01-01T00:00\n");
        OffersServer server = Backend.start(data.toString());
        try {
            Backend.signUpAndStore("9876500011");
            Activity activity = Robolectric.buildActivity(MainActivity_Ads.class).setup().get();
            ListView list = activity.findViewById(R.id.list_instant_offers);
            Backend.await(() -> list.getAdapter() != null);

            assertEquals(0, list.getAdapter().getCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_offers).getVisibility());
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void requestReportsFailWhenNothingListens() throws Exception {
        OffersServer server = Backend.start();
        server.stop();
        String[] answer = new String[1];
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", null);
        new HttpRequestTask(RuntimeEnvironment.getApplication(), new AsyncTaskListener() {
            @Override
            public void onTaskComplete(String response, String taskname) {
                answer[0] = response + "/" + taskname;
            }

            @Override
            public void onTaskCancelled(String response) {
            }
        }, "https://api.offers.example/user_ads/send_mobile_otp/get.json?", params, 2, "sendotp").execute();
        Backend.await(() -> answer[0] != null);
        assertEquals("fail/sendotp", answer[0]);
    }

    private static void swipe(SwipeButton button, float fraction) {
        long now = SystemClock.uptimeMillis();
        float x = button.getWidth() * fraction;
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void swipePastTheFractionConfirmsAndShortSwipeDoesNot() throws Exception {
        OffersServer server = Backend.start();
        try {
            Activity activity = Robolectric.buildActivity(MainActivity_Ads.class).setup().get();
            SwipeButton button = activity.findViewById(R.id.my_swipe_button);
            assertTrue(button.getWidth() > 0);
            ShadowLog.clear();

            swipe(button, 0.5f);
            assertEquals(">> NEW TEXT! >>", button.getText().toString());
            assertTrue(ShadowLog.getLogsForTag("NEW_STUFF").isEmpty());

            swipe(button, 0.8f);
            assertEquals("Action Confirmed", button.getText().toString());
            assertEquals(1, ShadowLog.getLogsForTag("NEW_STUFF").size());
        } finally {
            server.stop();
        }
    }
}
