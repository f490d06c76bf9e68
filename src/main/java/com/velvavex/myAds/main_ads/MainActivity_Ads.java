/*
 * Shows the offers fragment in the main container and wires two buttons. One opens the earnings
 * screen; the other starts a ZXing scan, whose contents come back through onActivityResult and
 * appear as a toast. Each create also copies three scan strings from resources into static fields.
 */
package com.velvavex.myAds.main_ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.velvavex.myAds.R;
import com.velvavex.myAds.utils.ToolbarCaptureActivity;

/**
 * The main screen: the instant offers, and the way to My Earnings and to the QR scan.
 */
public class MainActivity_Ads extends AppCompatActivity {

    /**
     * These are static, so code without a context can read them; they stay null until an instance
     * of this activity has run onCreate.
     */
    public static String qr_scan_text = null;
    public static String qr_scan_why = null;
    public static String qr_scan_message = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ads);
        qr_scan_text = getString(R.string.qr_scan_text);
        qr_scan_why = getString(R.string.qr_scan_why);
        qr_scan_message = getString(R.string.qr_scan_message);

        findViewById(R.id.btn_my_earnings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity_Ads.this, MyEarningsActivity.class));
            }
        });
        findViewById(R.id.btn_scan_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IntentIntegrator(MainActivity_Ads.this)
                        .setCaptureActivity(ToolbarCaptureActivity.class)
                        .initiateScan();
            }
        });
        // This runs only on a fresh start: after recreation the fragment manager restores the
        // fragment itself, and replacing it here would create a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new PaidAdsInstantOffersFragment())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for a request code that is not the scanner's, and the
        // contents are null when the scan was cancelled; both cases go to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            Toast.makeText(this, getString(R.string.scan_result, result.getContents()), Toast.LENGTH_LONG).show();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
