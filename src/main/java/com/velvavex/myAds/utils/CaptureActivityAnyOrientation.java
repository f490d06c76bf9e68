/*
 * Barcode capture screen that only swaps the layout, inflating caputure_small and handing
 * CaptureActivity the zxing_barcode_scanner view to drive.
 */
package com.velvavex.myAds.utils;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.velvavex.myAds.R;

public class CaptureActivityAnyOrientation extends CaptureActivity {
    @Override
    public CompoundBarcodeView initializeContent() {
        setContentView(R.layout.caputure_small);
        return findViewById(R.id.zxing_barcode_scanner);
    }
}
