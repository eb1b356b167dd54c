/*
 * Full-screen camera scanner for the QR/bar code on a wireless device. The first code read is
 * returned to the caller (WirelessUtil's request 2343) with result code 3242 and its text under
 * "DataCode". The camera runs only while the screen is in the foreground.
 */
package com.norrito.controller.activities.configuration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class BarCodeActivity extends Activity implements ZBarScannerView.ResultHandler {

    private static final int RESULT_CODE = 3242;
    private static final String DATA_CODE = "DataCode";

    private ZBarScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZBarScannerView(this);
        setContentView(scannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        setResult(RESULT_CODE, new Intent().putExtra(DATA_CODE, result.getContents()));
        finish();
    }
}
