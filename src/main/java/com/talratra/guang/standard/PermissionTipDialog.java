/*
 * Shows a modal explanation on the given activity with a title, a message and two buttons, each
 * running its own optional Runnable when tapped.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.StringDecoder;

/** Tells why a permission is needed after it was refused: "settings" runs the first action, "cancel" the second. */
public class PermissionTipDialog {
    private final Activity activity;

    public PermissionTipDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String message, Runnable onConfirm, Runnable onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(StringDecoder.decode(""), (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton(StringDecoder.decode(""), (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .show();
    }
}
