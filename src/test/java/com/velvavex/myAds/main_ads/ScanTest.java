package com.velvavex.myAds.main_ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.velvavex.myAds.Backend;
import com.velvavex.myAds.R;
import com.velvavex.myAds.utils.CaptureActivityAnyOrientation;
import com.velvavex.myAds.utils.ToolbarCaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import stubs.OffersServer;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private OffersServer server;
    private MainActivity_Ads main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        main = Robolectric.buildActivity(MainActivity_Ads.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scanActionOpensToolbarCaptureWithItsTextsAndDialog() throws Exception {
        main.findViewById(R.id.btn_scan_qr).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ToolbarCaptureActivity.class.getName(), scan.getComponent().getClassName());

        ActivityController<ToolbarCaptureActivity> controller = Robolectric.buildActivity(ToolbarCaptureActivity.class, scan);
        ToolbarCaptureActivity capture = controller.setup().get();
        assertEquals("Scan QR/Bar Code", capture.toolbarTextView.getText().toString());
        assertEquals(main.getString(R.string.qr_scan_text), capture.qrBarTextView.getText().toString());
        assertEquals(MainActivity_Ads.qr_scan_why, capture.whatIsThisView.getText().toString());
        assertTrue((capture.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        capture.whatIsThisView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(MainActivity_Ads.qr_scan_message, message.getText().toString());
        assertNotNull(capture.typeface);
        assertEquals(capture.typeface, message.getTypeface());
        dialog.dismiss();

        controller.pause().saveInstanceState(new android.os.Bundle()).stop().destroy();
    }

    @Test
    public void scanResultShowsItsContents() {
        main.findViewById(R.id.btn_scan_qr).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        Intent result = new Intent().putExtra(Intents.Scan.RESULT, "AD-4711");
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, result);
        assertEquals("Scanned: AD-4711", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anyOrientationCaptureStartsWithItsLayout() {
        ActivityController<CaptureActivityAnyOrientation> controller =
                Robolectric.buildActivity(CaptureActivityAnyOrientation.class).setup();
        assertTrue(controller.get().findViewById(R.id.zxing_barcode_scanner) instanceof CompoundBarcodeView);
        controller.pause().saveInstanceState(new android.os.Bundle()).stop().destroy();
    }
}
