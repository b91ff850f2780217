/*
 * Runnable that does one of two jobs, chosen by the constructor used. The query job runs a client
 * query for the current session and stores the result in an AtomicReference, notifying the thread
 * waiting on that reference. The status job applies a received device status to a MessageHub. It
 * updates the hub's cached metadata, volume, mute, active input, standby state and app info, and
 * calls listener methods for changes or on the first update.
 */
package unnamed;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.cast.zzat;

import java.util.concurrent.atomic.AtomicReference;

public final class DeviceStatusTask
        implements Runnable
{
    /**
     * 0 selects the query job and 1 the status job; run treats any value other than 0 as the
     * status job.
     */
    public final int type;
    public final Object source;
    public final Object target;

    /**
     * The waiting thread must call wait on this same reference, because run notifies it while
     * holding the reference's monitor.
     */
    public DeviceStatusTask(ConnectionCallbacks source, AtomicReference target) {
        this.type = 0;
        this.source = source;
        this.target = target;
    }

    /**
     * The roles are reversed from the other constructor: here target holds the hub and source
     * holds the status.
     */
    public DeviceStatusTask(MessageHub messageHub, zzac deviceStatus) {
        this.type = 1;
        this.target = messageHub;
        this.source = deviceStatus;
    }

    @Override
    public final void run()
    {
        switch (this.type)
        {
            case 0:
                // Stores the query result and wakes the thread waiting on the reference.
                synchronized ((AtomicReference) this.target)
                {
                    try
                    {
                        AtomicReference atomicreference = (AtomicReference) target;
                        AppMeasurementHost appmeasurementhost = (AppMeasurementHost) ((ConnectionCallbacks)source).host;
                        // If the query throws, the reference keeps its previous value, but the
                        // finally block still notifies, so the waiter does not stay blocked.
                        atomicreference.set( appmeasurementhost.client.query( appmeasurementhost.session().id(), ClientMethod.QUERY_KEY ) );
                    }
                    finally
                    {
                        ((AtomicReference) this.target).notify();
                    }

                    return;
                }

            default:
                zzac statusInfo = (zzac) source;

                MessageHub messageHub = (MessageHub) target;

                final TagLogger LOG = MessageHub.LOGGER;

                ApplicationMetadata mApplicationMetadataResult = messageHub.applicationMetadata;
                ApplicationMetadata appMetadata = statusInfo.d;
                // The listener is told only when the metadata differs from the cached value, and
                // the cache is updated even with no listener set.
                if (!ObjectUtils.equal(appMetadata, mApplicationMetadataResult))
                {
                    messageHub.applicationMetadata = appMetadata;
                    if (messageHub.listener != null) {
                        messageHub.listener.onApplicationMetadataChanged(messageHub.applicationMetadata);
                    }
                }

                double volume = statusInfo.a;
                boolean isMute = statusInfo.b;

                boolean hasVolumeChanged = false;

                // A NaN volume is ignored, and a difference of 1e-7 or less counts as no change.
                // For example, a cached 0.5 followed by 0.50000005 differs by 5e-8, so it neither
                // updates the cache nor fires a callback.
                if (!Double.isNaN(volume) && Math.abs(volume - messageHub.volumeLevel) > 1.0E-7D) {
                    messageHub.volumeLevel = volume;
                    hasVolumeChanged = true;
                }

                if (isMute != messageHub.isMuted) {
                    messageHub.isMuted = isMute;
                    hasVolumeChanged = true;
                }

                Double.isNaN(statusInfo.g);

                LOG.log("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", hasVolumeChanged, messageHub.firstDeviceStatusUpdate);
                // One onVolumeChanged call covers both volume and mute changes. While
                // firstDeviceStatusUpdate is true, it fires even when nothing changed, so the
                // listener receives the initial values.
                if (messageHub.listener != null && ((hasVolumeChanged) || messageHub.firstDeviceStatusUpdate)) {
                    messageHub.listener.onVolumeChanged();
                }

                boolean hasActiveInputChanged = false;

                int activeInputState = statusInfo.c;
                if (activeInputState != messageHub.activeInputState) {
                    messageHub.activeInputState = activeInputState;
                    hasActiveInputChanged = true;
                }

                LOG.log("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", hasActiveInputChanged, messageHub.firstDeviceStatusUpdate);
                // The new active input value is passed to the listener, which sees the just-cached
                // state.
                if (messageHub.listener != null && ((hasActiveInputChanged) || messageHub.firstDeviceStatusUpdate)) {
                    messageHub.listener.onActiveInputChanged(messageHub.activeInputState);
                }

                boolean hasStandbyStateChanged = false;

                int standbyState = statusInfo.e;
                if (standbyState != messageHub.standbyState) {
                    messageHub.standbyState = standbyState;
                    hasStandbyStateChanged = true;
                }

                LOG.log("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", hasStandbyStateChanged, messageHub.firstDeviceStatusUpdate);
                if (messageHub.listener != null && ((hasStandbyStateChanged) || messageHub.firstDeviceStatusUpdate)) {
                    messageHub.listener.onStandbyChanged(messageHub.standbyState);
                }

                zzat applicationStatusResult = messageHub.appInfo;
                zzat appStatus = statusInfo.f;

                // App info is only cached; no listener method is called for it.
                if (!ObjectUtils.equal(applicationStatusResult, appStatus)) {
                    messageHub.appInfo = appStatus;
                }
                // The flag is cleared only after all three callback checks have read it, so every
                // first-update callback sees it as true.
                messageHub.firstDeviceStatusUpdate = false;
        }
    }

}
