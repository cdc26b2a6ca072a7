/*
 * Starts a full-screen tip whose text comes from a coded string, and closes it on a tap anywhere
 * on the text.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.StringDecoder;

/** Tells the user the account was cancelled (logged out for good); a tap closes it. */
public class LogoutTipActivity extends Activity {
    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        // A non-Activity context, such as the application, has no task to join, so Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setText(StringDecoder.decode(""));
        // A tap only finishes this activity; nothing is reported back to the caller.
        tip.setOnClickListener(v -> finish());
        setContentView(tip);
    }
}
