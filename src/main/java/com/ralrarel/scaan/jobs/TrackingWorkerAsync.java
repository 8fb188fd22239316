package com.ralrarel.scaan.jobs;

import android.content.Context;
import android.content.Intent;

import com.ralrarel.scaan.LocationTracking.LocationService;
import com.ralrarel.scaan.LocationTracking.LocationServiceNew;
import com.ralrarel.scaan.bindings.lambdaInterfaces.ICallMethod;

/**
 * TRACKING_JOB (Android before O, in place of TrackingService): each run starts LocationService, which
 * posts one fix with postLocation (server location, fallback numbers, contacts), and LocationServiceNew,
 * which queues one fix with the stored ones and sends them with postGeoLocation. Both stop themselves.
 */
public class TrackingWorkerAsync implements JobManager.Worker {

    @Override
    public void doWork(Context context, ICallMethod done) {
        context.startService(new Intent(context, LocationService.class));
        context.startService(new Intent(context, LocationServiceNew.class));
        done.callMethod();
    }
}
