package com.solvalor.dotavine.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.solvalor.dotavine.services.NotificationService;

/**
 * Receiver that runs when device startup is completed.
 */
public class VideoServiceStarter extends BroadcastReceiver {
    /**
     * This field is never read; onReceive does not check the intent action.
     */
    private final String BOOT_COMPLETED_ACTION = "android.intent.action.BOOT_COMPLETED";

    /**
     * The NotificationService created here is never registered or run, so this receiver itself
     * triggers no feed check.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("**LOLVINE**", "BootCompleteReceiver is running");
        Toast.makeText(context, "STARTER", Toast.LENGTH_LONG).show();
        new NotificationService();
    }

}
