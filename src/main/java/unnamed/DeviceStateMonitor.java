/*
 * A BehaviorSubject replays the most recent state to each new subscriber; before the first state
 * is published, subscribers get nothing.
 */
package unnamed;

import io.reactivex.subjects.BehaviorSubject;

/** Publishes the device's state each time PowerSaveReceiver reads it; the latest is kept. */
public final class DeviceStateMonitor {
    public final BehaviorSubject<DeviceState> deviceStates = BehaviorSubject.create();
}
