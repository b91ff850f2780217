/*
 * Queues analytics events as background jobs and sends them to Kibana. sendEvent copies the
 * parameters, captures the current user and adds one job to the application's job manager. Each
 * job has priority 0, is persisted, needs network and is grouped by its event name. When it runs,
 * it sends through the application's Kibana client. A success is only logged; an error is logged
 * and also reported as an exception. A job that throws is not run again.
 */
package dk.torletro.tvuniverse.util;

import android.util.Log;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import datamanager.models.ErrorModel;
import datamanager.models.UserInfo;

import dk.torletro.tvuniverse.TVUniverseApplication;

import java.util.HashMap;
import java.util.Map;

import unnamed.DataCallback;
import unnamed.ErrorReporter;

public final class KibanaHelper {
    public static void sendEvent(final String eventName, final Map parameters) {
        TVUniverseApplication application = TVUniverseApplication.instance;
        UserInfo user = application.userManager.userInfo;
        // Copying into a new HashMap keeps later changes to the caller's map out of the queued
        // job; a null map throws NullPointerException here.
        HashMap<String, Object> params = new HashMap<>(parameters);
        application.getJobManager().addJob(new KibaneJob(eventName, user, params));
    }

    static class KibaneJob extends Job {
        private static final String TAG = KibaneJob.class.getName();
        private final String eventName;
        private final UserInfo user;
        private final HashMap<String, Object> params;

        public KibaneJob(final String eventName, UserInfo user, HashMap<String, Object> params) {
            super(createParams(eventName));
            this.eventName = eventName;
            this.user = user;
            this.params = params;
        }

        private static Params createParams(final String eventName) {
            // Priority 0. Persistence lets the queue keep the job until it can run, and the
            // network requirement holds it back while offline.
            Params jobParams = new Params(0);
            jobParams.setPersistent(true);
            // Events with the same name share a job group, which the job queue runs one at a time.
            jobParams.setGroupId(eventName);
            jobParams.setRequiresNetwork(true);
            return jobParams;
        }

        @Override
        public void onAdded() {
        }

        @Override
        protected void onCancel() {
        }

        @Override
        protected boolean shouldReRunOnThrowable(Throwable throwable) {
            // A run that throws is dropped, not retried. A send failure arrives through onError,
            // which does not throw, so it is never retried either.
            return false;
        }

        @Override
        public void onRun() throws Throwable {
            TVUniverseApplication application = TVUniverseApplication.instance;
            // Without an application instance the job ends normally and the event is never sent.
            if (application==null) return;
            application.getKibanaClient().send(user, eventName, params, new DataCallback() {
                @Override
                public void onSuccess(Object o) {
                    Log.i(TAG, "Event sent to Kibana");
                }
                @Override
                public void onError(ErrorModel errorData) {
                    Log.i(TAG, "Problem sending Event to Kibana");
                    ErrorReporter.report(new RuntimeException("Problem sending Event to Kibana"));
                }
            });
        }
    }
}
