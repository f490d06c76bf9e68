/*
 * Scanner screen with its own toolbar. onCreate sets the layout, an empty title with an up button
 * and a custom title text, then fills a prompt and a help link from static fields of
 * MainActivity_Ads, using fixed text if that throws. Tapping the link shows a dialog with the help
 * message. Finally a CaptureManager is bound to the barcode view and started, and the lifecycle
 * callbacks forward to it so scanning pauses, resumes, saves state and shuts down with the
 * activity.
 */
package com.velvavex.myAds.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.velvavex.myAds.R;
import com.velvavex.myAds.main_ads.MainActivity_Ads;

public class ToolbarCaptureActivity extends AppCompatActivity {

    public CaptureManager captureManager;
    public CompoundBarcodeView barcodeView;
    public TextView whatIsThisView = null;
    public TextView qrBarTextView = null;
    public CustomFontToolbarText toolbarTextView = null;
    public Typeface typeface = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.capture_appcompat);
        setSupportActionBar(findViewById(R.id.my_awesome_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        Typeface.createFromAsset(getAssets(), "fonts/ebrimabd.ttf");
        // Kept in a field because the help dialog's message is restyled with it.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/ebrima.ttf");

        toolbarTextView = findViewById(R.id.customttoolbartext);
        toolbarTextView.setText("Scan QR/Bar Code");
        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        qrBarTextView = findViewById(R.id.txt_qrbar_text);

        try {
            qrBarTextView.setText(MainActivity_Ads.qr_scan_text);
        } catch (Exception e) {
            qrBarTextView.setText("Please scan QR / Bar code to load the Ad");
        }

        whatIsThisView = findViewById(R.id.txt_what_is_this);

        try {
            // The text from MainActivity_Ads is wrapped in an anchor so it renders as a link.
            whatIsThisView.setText(Html.fromHtml("<a href=http://www.w3schools.com>" + MainActivity_Ads.qr_scan_why + "</a>"));
        } catch (Exception e) {
            whatIsThisView.setText(Html.fromHtml("<a href=http://www.w3schools.com>what is this?</a>"));
        }
        whatIsThisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog alertDialog = new AlertDialog.Builder(ToolbarCaptureActivity.this)

                        .setMessage(Html.fromHtml(MainActivity_Ads.qr_scan_message))
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton(null, null)
                        .show();

                // Looked up after show(), once the dialog's views exist, then given 16sp text in
                // the stored typeface.
                TextView textView = alertDialog.findViewById(android.R.id.message);
                textView.setTextSize(16);
                textView.setTypeface(typeface);

            }
        });


        captureManager = new CaptureManager(this, barcodeView);
        // Reads scan settings from the launching intent and any saved state before decoding
        // starts.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // start decoding with the manager's callback
        captureManager.decode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the manager's state so initializeFromIntent can restore it from
        // savedInstanceState.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; default handling runs only if it did not consume
        // it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as the back button.
        onBackPressed();
        return true;
    }
}
