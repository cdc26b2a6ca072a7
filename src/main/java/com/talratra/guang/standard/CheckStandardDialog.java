package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.StringDecoder;

/** Tells the user which of the app's standard settings are off (FeatureGate's check); one button closes it. */
public class CheckStandardDialog {
    private final Activity activity;

    public CheckStandardDialog(Activity activity) {
        this.activity = activity;
    }

    public void showMessage(String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(""), null)
                .show();
    }
}
