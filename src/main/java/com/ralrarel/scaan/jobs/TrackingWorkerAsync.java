package com.ralrarel.scaan.jobs;

import android.content.Context;
import android.content.Intent;

import com.ralrarel.scaan.LocationTracking.LocationServiceNew;
import com.ralrarel.scaan.bindings.lambdaInterfaces.ICallMethod;

/**
 * TRACKING_JOB (Android before O): each run starts LocationServiceNew, which takes one location fix,
 * queues it with the stored ones and sends them, then stops itself.
 */
public class TrackingWorkerAsync implements JobManager.Worker {

    @Override
    public void doWork(Context context, ICallMethod done) {
        context.startService(new Intent(context, LocationServiceNew.class));
        done.callMethod();
    }
}
