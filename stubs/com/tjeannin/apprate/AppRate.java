// Replacement for the AppRate library, which is not served here. It counts launches and, from the
// set launch on, shows the given dialog: yes opens the app's store page and no stop the asking;
// later only closes it, so a later launch asks again.
package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public class AppRate {
    private final Activity activity;
    private final SharedPreferences prefs;
    private AlertDialog.Builder dialogBuilder;
    private long minLaunches;

    public AppRate(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
    }

    public AppRate setCustomDialog(AlertDialog.Builder builder) {
        dialogBuilder = builder;
        return this;
    }

    public AppRate setMinLaunchesUntilPrompt(long launches) {
        minLaunches = launches;
        return this;
    }

    public void init() {
        if (prefs.getBoolean("dont_show_again", false)) {
            return;
        }
        long launches = prefs.getLong("launch_count", 0) + 1;
        prefs.edit().putLong("launch_count", launches).apply();
        if (launches < minLaunches) {
            return;
        }
        final AlertDialog dialog = dialogBuilder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAsking(dialog);
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAsking(dialog);
            }
        });
    }

    private void stopAsking(AlertDialog dialog) {
        prefs.edit().putBoolean("dont_show_again", true).apply();
        dialog.dismiss();
    }
}
