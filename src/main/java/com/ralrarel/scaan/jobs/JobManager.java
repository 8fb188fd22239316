package com.ralrarel.scaan.jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.ralrarel.scaan.bindings.lambdaInterfaces.ICallMethod;
import com.ralrarel.scaan.bindings.lambdaInterfaces.ITypedCallMethod;
import com.ralrarel.scaan.controller.MyApplication;

import java.util.concurrent.TimeUnit;

/**
 * Periodic jobs on Android's JobScheduler, named by a tag. WorkerJobService runs the job by
 * creating the worker class stored in the job's extras.
 */
public class JobManager {

    static final String WORKER_CLASS = "WORKER_CLASS";

    /**
     * The work of one job run; done must be called once the work has finished.
     */
    public interface Worker {
        void doWork(Context context, ICallMethod done);
    }

    private final Context context;
    private final JobScheduler jobScheduler;

    public JobManager() {
        context = MyApplication.getAppContext();
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * Schedules worker every interval (run within the last flex of each period) while a network is
     * connected. Without replaceCurrent, a job already scheduled under this tag is kept as it is.
     */
    public void startNetworkJob(String tag, boolean replaceCurrent, long interval, TimeUnit intervalUnit,
                                long flex, TimeUnit flexUnit, Class<? extends Worker> worker) {
        if (!replaceCurrent && jobScheduler.getPendingJob(jobId(tag)) != null) {
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString(WORKER_CLASS, worker.getName());
        jobScheduler.schedule(new JobInfo.Builder(jobId(tag), new ComponentName(context, WorkerJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(intervalUnit.toMillis(interval), flexUnit.toMillis(flex))
                .setExtras(extras)
                .build());
    }

    public void cancelJob(String tag) {
        jobScheduler.cancel(jobId(tag));
    }

    /**
     * Reports whether a job is scheduled under this tag.
     */
    public void isJobRunning(String tag, ITypedCallMethod<Boolean> callBack) {
        callBack.callBack(jobScheduler.getPendingJob(jobId(tag)) != null);
    }

    static int jobId(String tag) {
        return tag.hashCode();
    }
}
