/*
 * Connects callers to the measurement service reached through connector.service. It reads plain
 * and conditional user properties and registers event handlers for the "fiam" and "clx" origins.
 * It also passes conditional user properties, events and clears to that service as tasks given to
 * runTask. Writes are first checked against EventFilters: its blocked origins, reserved names and
 * patterns, and its per-event checks. Anything rejected is dropped with no error and no return
 * value. The handlers map is the only field this class writes after construction, and only
 * createHandler writes it.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.util.VisibleForTesting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsConnectorImpl implements AnalyticsConnector {

    public static volatile AnalyticsConnectorImpl instance;

    /**
     * Never null, because the constructor checks it; every method reaches the service through its
     * service field.
     */
    @VisibleForTesting
    public final MeasurementHolder connector;
    /**
     * Maps an app id to the handler object that createHandler registered for it; this class never
     * removes entries, so an id stays registered for the life of the instance.
     */
    @VisibleForTesting
    public final ConcurrentHashMap handlers;

    public AnalyticsConnectorImpl(final MeasurementHolder connector) {
        Checks.checkNotNull(connector);
        this.connector = connector;
        handlers = new ConcurrentHashMap();
    }

    @Override
    public final Map<String, Object> getUserProperties(boolean allProperties) {
        // Passes two nulls and the flag straight through and returns the service's map as it is.
        return connector.service.getUserProperties(null, null, allProperties);
    }

    @Override
    public final ArrayList getConditionalUserProperties() {
        ArrayList condUserPropertiesList = new ArrayList();
        // Reads only the conditional properties filed under origin "frc", with "" as the second
        // argument.
        List list = connector.service.getConditionalUserProperties
                ("frc", "");

        for (Object o : list) {
            // Each list element must be a Bundle, or the cast throws.
            Bundle conditionalUserProperty = (Bundle) o;
            Checks.checkNotNull(conditionalUserProperty);
            ConditionalUserProperty conditionalUserProperty2 = new ConditionalUserProperty();
            conditionalUserProperty2.origin = (String) BundleUtils.getValue(conditionalUserProperty, "origin", String.class, null);
            // origin and name are mandatory, so a bundle missing either one fails its not-null
            // check and aborts the whole call instead of being skipped. Every other key falls back
            // to the last getValue argument: 0 for the longs, false for active and null for the
            // rest. Example: a bundle holding only origin "frc" and name "x" yields triggerTimeout
            // 0, active false and value null.
            Checks.checkNotNull(conditionalUserProperty2.origin);
            conditionalUserProperty2.name = (String) BundleUtils.getValue(conditionalUserProperty, "name", String.class, null);
            Checks.checkNotNull(conditionalUserProperty2.name);
            conditionalUserProperty2.value = BundleUtils.getValue(conditionalUserProperty, "value", Object.class, null);
            conditionalUserProperty2.triggerEventName = (String) BundleUtils.getValue(conditionalUserProperty, "trigger_event_name", String.class, null);
            conditionalUserProperty2.triggerTimeout = (Long) BundleUtils.getValue(conditionalUserProperty, "trigger_timeout", Long.class, 0L);
            conditionalUserProperty2.timedOutEventName = (String) BundleUtils.getValue(conditionalUserProperty, "timed_out_event_name", String.class, null);
            conditionalUserProperty2.timedOutEventParams = (Bundle) BundleUtils.getValue(conditionalUserProperty, "timed_out_event_params", Bundle.class, null);
            conditionalUserProperty2.triggeredEventName = (String) BundleUtils.getValue(conditionalUserProperty, "triggered_event_name", String.class, null);
            conditionalUserProperty2.triggeredEventParams = (Bundle) BundleUtils.getValue(conditionalUserProperty, "triggered_event_params", Bundle.class, null);
            conditionalUserProperty2.timeToLive = (Long) BundleUtils.getValue(conditionalUserProperty, "time_to_live", Long.class, 0L);
            conditionalUserProperty2.expiredEventName = (String) BundleUtils.getValue(conditionalUserProperty, "expired_event_name", String.class, null);
            conditionalUserProperty2.expiredEventParams = (Bundle) BundleUtils.getValue(conditionalUserProperty, "expired_event_params", Bundle.class, null);
            conditionalUserProperty2.active = (Boolean) BundleUtils.getValue(conditionalUserProperty, "active", Boolean.class, false);
            conditionalUserProperty2.creationTimestamp = (Long) BundleUtils.getValue(conditionalUserProperty, "creation_timestamp", Long.class, 0L);
            conditionalUserProperty2.triggeredTimestamp = (Long) BundleUtils.getValue(conditionalUserProperty, "triggered_timestamp", Long.class, 0L);
            condUserPropertiesList.add(conditionalUserProperty2);
        }
        return condUserPropertiesList;
    }

    /**
     * Returns null and registers nothing in three cases: appId is a blocked origin, a non-empty
     * appId already has a non-null handler, or appId is neither "fiam" nor "clx". Otherwise it
     * stores the new handler under appId and returns a new AnalyticsHandle(0). Example: two calls
     * with "fiam" give a handle and then null, while a later "clx" call still succeeds.
     */
    @Override
    public final AnalyticsHandle createHandler(final String appId, final AnalyticsEventBridge eventBridge) {
        if (EventFilters.blockedOrigins.contains(appId)) {
            return null;
        }
        // An empty appId skips the duplicate check, but it then matches neither branch below and
        // still returns null.
        if (!appId.isEmpty() && handlers.containsKey(appId) && handlers.get(appId) != null) {
            return null;
        }
        Object handler = null;
        if ("fiam".equals(appId)) {
            handler = new FiamEventHandler(connector, eventBridge);
        } else if ("clx".equals(appId)) {
            handler = new CrashlyticsEventHandler(connector, eventBridge);
        }

        if (handler != null) {
            handlers.put(appId, handler);
            return new AnalyticsHandle(0);
        }

        return null;
    }

    /**
     * Checks the property in stages, and only when every stage passes does it copy its fields into
     * a Bundle and queue a ServiceCallTask. Any of these ends the call silently: a null or empty
     * origin, a value that cannot be serialized, a blocked origin, a disallowed name, or a
     * rejected expiry, trigger or timeout event. A null value skips the serialization stage
     * entirely.
     */
    @Override
    public final void setConditionalUserProperty(final ConditionalUserProperty property) {
        String origin = property.origin;
        if (origin != null && !origin.isEmpty()) {
            Object object = property.value;
            if (object != null) {
                // the value has to survive a serialization round trip
                Object copy = null;
                ObjectOutputStream objectOut = null;
                ObjectInputStream objectIn = null;
                try {
                    Object read;
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        objectOut = new ObjectOutputStream(out);
                        objectOut.writeObject(object);
                        objectOut.flush();
                        objectIn = new ObjectInputStream(new ByteArrayInputStream(out.toByteArray()));
                        read = objectIn.readObject();
                    } catch (Throwable e) {
                        // Closes whichever streams were opened before the failure, so a failure
                        // partway, for example in readObject, leaves neither stream open.
                        if (objectOut != null) {
                            objectOut.close();
                        }
                        if (objectIn != null) {
                            objectIn.close();
                        }
                        // The rethrow reaches the outer catch only for IOException and
                        // ClassNotFoundException; any unchecked exception leaves this method and
                        // reaches the caller.
                        throw e;
                    }
                    objectOut.close();
                    objectIn.close();
                    copy = read;
                } catch (IOException | ClassNotFoundException e) {
                    // not serializable: the copy stays null
                }

                // A null copy means the round trip failed. The copy is only a test: the original
                // value, not the copy, is what later goes into the bundle.
                if (copy == null) {
                    return;
                }
            }

            if (!EventFilters.blockedOrigins.contains(origin)) {
                String name = property.name;
                // Two name groups are tied to fixed origins. "_ce1" and "_ce2" pass only from
                // "fcm" or "frc", and "_ln" only from "fcm" or "fiam"; these names skip the
                // reserved checks. Any other name must be outside reservedNames and must match
                // none of the reservedPatterns in full, since String.matches tests the whole name.
                // Example: "_ln" from origin "frc" is dropped.
                if ("_ce1".equals(name) || "_ce2".equals(name)) {
                    if (!origin.equals("fcm") && !origin.equals("frc")) {
                        return;
                    }
                } else if ("_ln".equals(name)) {
                    if (!origin.equals("fcm") && !origin.equals("fiam")) {
                        return;
                    }
                } else {
                    if (EventFilters.reservedNames.contains(name)) {
                        return;
                    }
                    Iterator patterns = EventFilters.reservedPatterns.iterator();

                    while (patterns.hasNext()) {
                        if (name.matches((String) patterns.next())) {
                            return;
                        }
                    }
                }

                // && binds tighter than ||, so each of the expired, triggered and timed-out events
                // is either absent (null name) or must pass both isNameAllowed and isAllowed for
                // this origin. With a null name its params are never checked, and all three events
                // must pass before the bundle is built.
                if (property.expiredEventName == null || EventFilters.isNameAllowed(property.expiredEventParams, property.expiredEventName) && EventFilters.isAllowed(origin, property.expiredEventName, property.expiredEventParams)) {
                    if (property.triggeredEventName == null || EventFilters.isNameAllowed(property.triggeredEventParams, property.triggeredEventName) && EventFilters.isAllowed(origin, property.triggeredEventName, property.triggeredEventParams)) {
                        if (property.timedOutEventName == null || EventFilters.isNameAllowed(property.timedOutEventParams, property.timedOutEventName) && EventFilters.isAllowed(origin, property.timedOutEventName, property.timedOutEventParams)) {
                            // The keys mirror those that getConditionalUserProperties reads. Null
                            // strings and bundles are left out, but the four long fields and
                            // active are always written, so an unset long arrives as 0 and active
                            // as false.
                            Bundle bundle_ = new Bundle();
                            if (property.origin != null) {
                                bundle_.putString("origin", property.origin);
                            }
                            if (property.name != null) {
                                bundle_.putString("name", property.name);
                            }
                            if (property.value != null) {
                                BundleUtils.putObject(bundle_, property.value);
                            }
                            if (property.triggerEventName != null) {
                                bundle_.putString("trigger_event_name", property.triggerEventName);
                            }
                            bundle_.putLong("trigger_timeout", property.triggerTimeout);
                            if (property.timedOutEventName != null) {
                                bundle_.putString("timed_out_event_name", property.timedOutEventName);
                            }
                            if (property.timedOutEventParams != null) {
                                bundle_.putBundle("timed_out_event_params", property.timedOutEventParams);
                            }
                            if (property.triggeredEventName != null) {
                                bundle_.putString("triggered_event_name", property.triggeredEventName);
                            }
                            if (property.triggeredEventParams != null) {
                                bundle_.putBundle("triggered_event_params", property.triggeredEventParams);
                            }
                            bundle_.putLong("time_to_live", property.timeToLive);
                            if (property.expiredEventName != null) {
                                bundle_.putString("expired_event_name", property.expiredEventName);
                            }
                            if (property.expiredEventParams != null) {
                                bundle_.putBundle("expired_event_params", property.expiredEventParams);
                            }
                            bundle_.putLong("creation_timestamp", property.creationTimestamp);
                            bundle_.putBoolean("active", property.active);
                            bundle_.putLong("triggered_timestamp", property.triggeredTimestamp);
                            MeasurementService2 service = connector.service;
                            service.runTask(new ServiceCallTask(service, bundle_));
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the event silently unless the origin is not blocked and both EventFilters checks pass;
     * it then queues a LogEventTask with the same origin, name and bundle.
     */
    @Override
    public final void logEvent(final String origin, final String name, final Bundle bundle_) {
        if (!EventFilters.blockedOrigins.contains(origin)) {
            if (EventFilters.isNameAllowed(bundle_, name)) {
                if (EventFilters.isAllowed(origin, name, bundle_)) {
                    // Only origin "clx" with event "_ae" gets the "_r" entry, and it is written
                    // into the caller's own bundle, so the caller sees it afterwards.
                    if ("clx".equals(origin) && "_ae".equals(name)) {
                        bundle_.putLong("_r", 1L);
                    }
                    MeasurementService2 service = connector.service;
                    service.runTask(new LogEventTask(service, origin, name, bundle_));
                }
            }
        }
    }

    @Override
    public final int getMaxUserProperties() {
        // Asks for the limit of origin "frc", the same origin that getConditionalUserProperties
        // reads.
        return connector.service.getMaxUserProperties("frc");
    }

    /**
     * Unlike setConditionalUserProperty, this applies no origin or name checks: the name goes
     * straight into a ClearTask along with two null arguments.
     */
    @Override
    public final void clearConditionalUserProperty(final String name) {
        MeasurementService2 service = connector.service;
        service.runTask(new ClearTask(service, name, null, null));
    }
}
