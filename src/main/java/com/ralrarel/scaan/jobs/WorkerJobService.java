package com.ralrarel.scaan.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

/**
 * Runs one scheduled JobManager job: creates the worker named in the job's extras and finishes the
 * job when the worker reports done.
 */
public class WorkerJobService extends JobService {

    private static final String TAG = WorkerJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            JobManager.Worker worker = (JobManager.Worker) Class.forName(params.getExtras().getString(JobManager.WORKER_CLASS))
                    .getDeclaredConstructor().newInstance();
            worker.doWork(getApplicationContext(), () -> jobFinished(params, false));
            return true;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "unable to run job " + params.getJobId(), e);
            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Stopped before the worker finished: run it again.
        return true;
    }
}
