/*
 * Runs one of four tasks, chosen by kind, on target after casting it to the type that kind
 * expects. A ConstraintTrackingWorker checks its delegate and constraints, a PendingWork is
 * executed, a cast b object is added to a media router fetched on demand, and any other kind
 * connects the app measurement service. A target of the wrong type for its kind fails with
 * ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.Collections;

public final class WorkerTask implements Runnable {
    /**
     * Kinds 0, 1 and 2 have their own branches, and every other value takes the default branch.
     */
    public final int kind;
    public final Object target;

    public WorkerTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) obj;
                // TextUtils.isEmpty is also true for null, so a missing class name ends here as
                // well.
                String className = constraintTrackingWorker.b_3.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String tag = ConstraintTrackingWorker.k;
                if (TextUtils.isEmpty(className)) {
                    WorkLogger.get().error(tag, "No worker to delegate to.");
                    ListenableWorker.a.a_2 failure = new ListenableWorker.a.a_2();
                    constraintTrackingWorker.i.i(failure);
                    return;
                }
                // A null delegate ends with the same ListenableWorker.a.a_2 result as an empty
                // class name.
                constraintTrackingWorker.j = constraintTrackingWorker.b_3.e.a(constraintTrackingWorker.a_4, className, constraintTrackingWorker.f);
                if (constraintTrackingWorker.j == null) {
                    WorkLogger.get().debug();
                    ListenableWorker.a.a_2 failure2 = new ListenableWorker.a.a_2();
                    constraintTrackingWorker.i.i(failure2);
                    return;
                }
                WorkSpecStore workSpecStore = WorkRuntime.getInstance(constraintTrackingWorker.a_4).database.workSpecStore();
                // The spec is looked up by the id string b_3.a.toString(), the same id later
                // passed to areAllConstraintsMet.
                WorkSpecRecord workSpec = ((WorkSpecStoreImpl) workSpecStore).findWorkSpec(constraintTrackingWorker.b_3.a.toString());
                if (workSpec == null) {
                    ListenableWorker.a.a_2 failure3 = new ListenableWorker.a.a_2();
                    constraintTrackingWorker.i.i(failure3);
                    return;
                }
                Context context = constraintTrackingWorker.a_4;
                ConstraintsTracker tracker = new ConstraintsTracker(context, WorkRuntime.getInstance(context).taskExecutor, constraintTrackingWorker);
                // The tracker is given only this one spec, so its constraint check covers just
                // this work.
                tracker.replace(Collections.singletonList(workSpec));
                if (!tracker.areAllConstraintsMet(constraintTrackingWorker.b_3.a.toString())) {
                    WorkLogger.get().debug();
                    // Unmet constraints give the a.b result, unlike the three earlier exits, which
                    // give a_2.
                    ListenableWorker.a.b retry = new ListenableWorker.a.b();
                    constraintTrackingWorker.i.i(retry);
                    return;
                }
                WorkLogger.get().debug();
                try {
                    AbstractFuture future = constraintTrackingWorker.j.e();
                    // DelegateCompletionListener is run on executor b_3.c once the delegate's
                    // future finishes.
                    future.addListener(new DelegateCompletionListener(constraintTrackingWorker, future), constraintTrackingWorker.b_3.c);
                } catch (Throwable th) {
                    Throwable[] thArr = {th};
                    WorkLogger.get().debug(thArr);
                    // The flag h is read while holding g: when it is set, a throw from the
                    // delegate gives a.b, and otherwise a_2.
                    synchronized (constraintTrackingWorker.g) {
                        if (constraintTrackingWorker.h) {
                            WorkLogger.get().debug();
                            ListenableWorker.a.b retry2 = new ListenableWorker.a.b();
                            constraintTrackingWorker.i.i(retry2);
                        } else {
                            ListenableWorker.a.a_2 failure4 = new ListenableWorker.a.a_2();
                            constraintTrackingWorker.i.i(failure4);
                        }
                    }
                }
                return;
            case 1:
                ((PendingWork) obj).execute();
                return;
            case 2:
                com.google.android.gms.internal.cast.b bVar = (com.google.android.gms.internal.cast.b) obj;
                MediaRouteHolder holder = bVar.e;
                // The router is fetched on first use and kept in the holder; if it is still null,
                // nothing is added and a later run tries again.
                if (holder.router == null) {
                    holder.router = androidx.mediarouter.media.k.d(holder.context);
                }
                androidx.mediarouter.media.k router = holder.router;
                if (router != null) {
                    router.h(bVar);
                    return;
                }
                return;
            default:
                CastSessionTask castSessionTask = (CastSessionTask) obj;
                MeasurementHost measurementHost = castSessionTask.host;
                Context appContext = ((AppContextHolder) measurementHost.contextHolder).context;
                ((AppContextHolder) castSessionTask.host.contextHolder).getClass();
                // The component name joins the app context's package with the measurement service
                // class name before the host connects.
                MeasurementHost.connect(measurementHost, new ComponentName(appContext, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
        }
    }
}
