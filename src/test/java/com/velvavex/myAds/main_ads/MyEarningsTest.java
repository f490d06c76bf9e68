package com.velvavex.myAds.main_ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velvavex.myAds.Backend;
import com.velvavex.myAds.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.OffersServer;

@RunWith(RobolectricTestRunner.class)
public class MyEarningsTest {

    private static final String MOBILE = "9876500020";
    private OffersServer server;
    private MyEarningsActivity activity;
    private MoneyTransferFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signUpAndStore(MOBILE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<MyEarningsActivity> open() {
        ActivityController<MyEarningsActivity> screen = Robolectric.buildActivity(MyEarningsActivity.class).setup();
        activity = screen.get();
        fragment = (MoneyTransferFragment) activity.getSupportFragmentManager().getFragments().get(0);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private void transferAndAwait(String toast) throws Exception {
        fragment.transferBtn.performClick();
        Backend.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String history() throws Exception {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        TransactionHistoryFragment page = (TransactionHistoryFragment) activity.getSupportFragmentManager().getFragments().get(1);
        Backend.await(() -> page.listTransactions.getAdapter() != null && page.listTransactions.getAdapter().getCount() > 0);
        return page.listTransactions.getAdapter().getItem(0).toString();
    }

    @Test
    public void mobileFlowSendsVerifiesTransfersAndShowsInHistory() throws Exception {
        open();
        assertEquals("Earnings: \u20b9120", fragment.tvAmountLabel.getText().toString());
        assertEquals("My Earnings", ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getPageTitle(0));
        fragment.transferBtn.performClick();
        Backend.await(() -> fragment.tvEdtOtp.getVisibility() == View.VISIBLE);

        fragment.tvEdtOtp.setText(server.lastCode("91" + MOBILE));
        transferAndAwait("\u20b9120 transferred successfully");
        assertEquals("sendotp", fragment.transferBtn.getTag());
        assertTrue(history().startsWith("120 INR · Mobile Recharge · " + MOBILE));
    }

    @Test
    public void wrongCodeShowsServerMessageAndButtonWorksAgain() throws Exception {
        open();
        fragment.transferBtn.performClick();
        Backend.await(() -> fragment.tvEdtOtp.getVisibility() == View.VISIBLE);
        fragment.tvEdtOtp.setText("wrong");
        fragment.transferBtn.performClick();
        Backend.await(() -> Backend.snackbarShows(activity.getWindow().getDecorView(), "Invalid OTP"));
        assertTrue(fragment.transferBtn.isEnabled());

        fragment.tvEdtOtp.setText(server.lastCode("91" + MOBILE));
        transferAndAwait("\u20b9120 transferred successfully");
    }

    @Test
    public void leavingWhileTheCodeIsCheckedDoesNotCrash() throws Exception {
        ActivityController<MyEarningsActivity> screen = open();
        fragment.transferBtn.performClick();
        Backend.await(() -> fragment.tvEdtOtp.getVisibility() == View.VISIBLE);
        fragment.tvEdtOtp.setText("wrong");
        fragment.transferBtn.performClick();
        screen.pause().stop().destroy();
        Backend.await(() -> fragment.pbProgress.getVisibility() == View.GONE);
    }

    @Test
    public void upiModeTransfersAtOnceToTheUpiId() throws Exception {
        open();
        fragment.transferSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.edtUpiId.getVisibility());
        assertEquals(View.GONE, fragment.countrySelectionView.getVisibility());
        fragment.edtUpiId.setText("asha@upi");
        transferAndAwait("\u20b9120 transferred successfully");
        assertTrue(history().startsWith("120 INR · UPI · asha@upi"));
    }

    private void assertRefused(String message) throws Exception {
        fragment.transferBtn.performClick();
        Backend.await(() -> Backend.snackbarShows(activity.getWindow().getDecorView(), message));
        assertTrue(fragment.transferBtn.isEnabled());
        assertEquals(View.GONE, fragment.pbProgress.getVisibility());
        assertEquals("sendotp", fragment.transferBtn.getTag());
    }

    @Test
    public void invalidTransfersShowTheirMessageAndSendNothing() throws Exception {
        open();
        fragment.countrySelectionView.setMobileNumber("");
        assertRefused("Please enter mobile number to proceed");

        fragment.transferSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertRefused("Please enter UPI ID to proceed");

        activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().putString("earnings", "49.5").commit();
        fragment.edtUpiId.setText("asha@upi");
        fragment.countrySelectionView.setMobileNumber(MOBILE);
        assertRefused("Minimum amount to transfer is \u20b950");

        activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit()
                .putString("transfer_to_types", "[]").putString("earnings", "120").commit();
        open();
        assertRefused("Something went wrong. Please try again.");
        assertNull(server.lastCode("91" + MOBILE));
    }
}
