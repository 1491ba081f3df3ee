/*
 * Schedules or cancels the repeating alarm that broadcasts to NotificationService, following the
 * on/off flag read through PreferenceManager. On its first call, updateAlarmState builds the
 * intent, PendingIntent and AlarmManager into static fields and reuses them afterwards. setAlarm
 * and cancelAlarm depend on those fields, so they must only run after updateAlarmState has filled
 * them.
 */
package com.solvalor.dotavine.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solvalor.dotavine.services.NotificationService;

import java.util.Calendar;

public class AlarmManagerController {
    private static PendingIntent sender;
    private static AlarmManager am;
    private static Intent intent;
    private static Context mContext;
    /**
     * Identifies the PendingIntent, so cancel matches the same one that setRepeating registered.
     */
    private static int requestCode = 100;

    public static void updateAlarmState(Context context) {
        mContext = context;

        if (intent == null)
            intent = new Intent(context, NotificationService.class);
        
        if (sender == null) {
            sender = PendingIntent.getBroadcast(context, 
                    requestCode, 
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
                    
        if (am == null) 
            am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        PreferenceManager prefManager = new PreferenceManager(context);
        // The flag defaults to true, so the alarm is set unless the user has switched it off.
        if (prefManager.getVideoNotificationServiceStatus()) {
            setAlarm();
        } else {
            cancelAlarm();
        }

    }

    private static void setAlarm() {
        // Set the alarm to start in 5 seconds
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, 5);

        // Repeat every 5 minutes
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 5 * 60 * 1000, sender);
    }

    private static void cancelAlarm() {
        am.cancel(sender);
    }
    
}
