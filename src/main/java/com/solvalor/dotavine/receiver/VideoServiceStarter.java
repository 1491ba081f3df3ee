package com.solvalor.dotavine.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.solvalor.dotavine.utils.AlarmManagerController;

/**
 * Receiver that runs when device startup is completed.
 */
public class VideoServiceStarter extends BroadcastReceiver {
    /**
     * This field is never read; onReceive does not check the intent action.
     */
    private final String BOOT_COMPLETED_ACTION = "android.intent.action.BOOT_COMPLETED";

    /**
     * Puts the alarm that runs NotificationService back in step with the stored setting.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("**LOLVINE**", "BootCompleteReceiver is running");
        Toast.makeText(context, "STARTER", Toast.LENGTH_LONG).show();
        AlarmManagerController.updateAlarmState(context);
    }

}
