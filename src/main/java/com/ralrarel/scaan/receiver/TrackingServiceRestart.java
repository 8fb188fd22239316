package com.ralrarel.scaan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.ralrarel.scaan.services.TrackingService;
import com.ralrarel.scaan.utilities.Utilities;

/**
 * TrackingService sends this broadcast when it is destroyed while tracking. The service is started
 * again with the internal auto start command (6), which resumes tracking only when the stored
 * tracking status is still on. When the system refuses to start it from the background, the service
 * is marked as shut down while tracking, so the Home screen's status request (3) resumes it.
 */
public class TrackingServiceRestart extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, TrackingService.class);
        serviceIntent.putExtra("COMMAND_ACTION", 6);
        try {
            ContextCompat.startForegroundService(context, serviceIntent);
        } catch (IllegalStateException e) {
            new Utilities().setShutDownWhileTracking(true);
        }
    }
}
