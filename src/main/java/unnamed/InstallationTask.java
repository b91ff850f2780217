/*
 * Runnable whose kind chooses between two jobs: kind 0 refreshes a stored Firebase installation
 * entry, and any other kind calls RippleHostView.a on the target. The refresh reads the entry
 * under a static lock and a cross-process lock. It then registers or refreshes it outside those
 * locks and writes the result back under the same locks. After that it notifies ID listeners,
 * records a registered ID in j, and passes the outcome to i or an exception to h.
 */
package unnamed;

import android.text.TextUtils;

import androidx.compose.material.ripple.RippleHostView;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation;

import java.io.IOException;
import java.util.HashSet;

public final class InstallationTask implements Runnable {
    public final int kind;
    public final Object target;

    public InstallationTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    com.google.firebase.installations.a installations = (com.google.firebase.installations.a) this.target;
                    // Calling getClass() forces a NullPointerException here if the target is null.
                    installations.getClass();
                    Object lock = com.google.firebase.installations.a.m;
                    com.google.firebase.installations.local.a entry;
                    // The static lock m serializes access within the process, and ProcessLock
                    // covers other processes; when acquire returns null, only the in-process lock
                    // applies.
                    synchronized (lock) {
                        AppHandle app = installations.a_4;
                        app.ensureActive();
                        ProcessLock processLock = ProcessLock.acquire(app.context);
                        try {
                            entry = installations.c_3.c();
                        } finally {
                            if (processLock != null) {
                                processLock.release();
                            }
                        }
                    }
                    com.google.firebase.installations.local.a updated;
                    try {
                        // REGISTER_ERROR or UNREGISTERED entries go through g; any other entry is
                        // refreshed by c only when d.a accepts it, and otherwise the task ends
                        // without writing anything.
                        if (entry.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR || entry.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                            updated = installations.g(entry);
                        } else {
                            if (!installations.d.a(entry)) {
                                return;
                            }
                            updated = installations.c(entry);
                        }
                    } catch (FirebaseInstallationsException e) {
                        // On failure the exception goes to h and nothing is persisted.
                        installations.h(e);
                        return;
                    }
                    synchronized (lock) {
                        AppHandle app = installations.a_4;
                        app.ensureActive();
                        ProcessLock processLock = ProcessLock.acquire(app.context);
                        try {
                            // Persists the updated entry under the same pair of locks used for the
                            // read.
                            installations.c_3.b(updated);
                        } finally {
                            if (processLock != null) {
                                processLock.release();
                            }
                        }
                    }
                    synchronized (installations) {
                        // Listeners run under the instance monitor and only when the ID in b
                        // differs between the old and new entries; TextUtils.equals counts two
                        // nulls as equal.
                        if (installations.k.size() != 0 && !TextUtils.equals(entry.b, updated.b)) {
                            for (IdChangeListener listener : (HashSet<IdChangeListener>) installations.k) {
                                listener.onIdChanged();
                            }
                        }
                    }
                    if (updated.f() == PersistedInstallation.RegistrationStatus.REGISTERED) {
                        String fid = updated.b;
                        synchronized (installations) {
                            installations.j = fid;
                        }
                    }
                    // REGISTER_ERROR is reported as BAD_CONFIG, NOT_GENERATED or ATTEMPT_MIGRATION
                    // is reported with an IOException, and any other status passes the entry to i.
                    if (updated.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
                        installations.h(new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
                    } else {
                        PersistedInstallation.RegistrationStatus notGenerated = PersistedInstallation.RegistrationStatus.NOT_GENERATED;
                        PersistedInstallation.RegistrationStatus status = updated.c;
                        if (status != notGenerated && status != PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION) {
                            installations.i(updated);
                        } else {
                            installations.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                        }
                    }
                    return;
                }
            default:
                // Any kind other than 0 lands here, so the target must then be a RippleHostView or
                // the cast throws.
                RippleHostView.a((RippleHostView) this.target);
                return;
        }
    }
}
