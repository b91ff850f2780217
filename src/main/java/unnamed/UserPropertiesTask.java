package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzq;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fetches user properties from the connected measurement service into a shared AtomicReference,
 * then wakes a thread waiting on that reference. run holds the reference's monitor throughout and
 * sets a value on every handled path: the service's list, or an empty list when there is no
 * service or a RemoteException occurs. notify runs in finally, so waiters are woken even if
 * another exception escapes unset.
 */
public final class UserPropertiesTask implements Runnable {
	public final MeasurementHost host;
	public final AtomicReference resultRef;
	public final String origin;
	public final String name;
	public final zzq appInfo;
	public final boolean includeInternal;

	public UserPropertiesTask(MeasurementHost host, AtomicReference resultRef, String origin, String name, zzq appInfo, boolean includeInternal) {
		this.host = host;
		this.resultRef = resultRef;
		this.origin = origin;
		this.name = name;
		this.appInfo = appInfo;
		this.includeInternal = includeInternal;
	}

	@Override
	public final void run() {
		// The monitor must be held for the notify at the end; without it notify throws
		// IllegalMonitorStateException.
		synchronized (this.resultRef) {
			try {
				MeasurementHost owner = this.host;
				MeasurementService service = owner.service;
				if (service != null) {
					if (TextUtils.isEmpty((CharSequence) null)) {
						zzq info = this.appInfo;
						this.resultRef.set(service.fetchUserProperties(this.origin, this.name, this.includeInternal, info));
					} else {
						this.resultRef.set(service.fetchAppUserProperties(null, this.origin, this.name, this.includeInternal));
					}

					// Reached only after a fetch returned without throwing.
					this.host.onServiceUsed();
				} else {
					ServiceLogger logger = ((AppContextHolder) owner.appContext).logger;
					AppContextHolder.ensureInitialized(logger);
					logger.errorLog.log("(legacy) Failed to get user properties; not connected to service", (Object) null, this.origin, this.name);
					// When disconnected, waiters receive an empty list rather than null.
					this.resultRef.set(Collections.emptyList());
				}
			} catch (RemoteException e) {
				ServiceLogger logger = ((AppContextHolder) this.host.appContext).logger;
				AppContextHolder.ensureInitialized(logger);
				logger.errorLog.log("(legacy) Failed to get user properties; remote exception", (Object) null, this.origin, e);
				this.resultRef.set(Collections.emptyList());
			} finally {
				this.resultRef.notify();
			}
		}
	}
}
