/*
 * Forwards Cast session events to each listener registered on a CastSession. Every callback loops
 * over a HashSet copy of session.listeners, so listeners can register or unregister during
 * dispatch without disturbing the loop, and notification order is not fixed. Disconnection is the
 * only event with extra work before the fan-out.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;

import java.util.HashSet;

public final class CastCallbackRelay extends CastEvents.Listener {
  public CastCallbackRelay(CastSession session) {
    this.session = session;
  }

  @Override
  public final void onActiveInputStateChanged(int i) {
    for (Object listener : new HashSet<>(session.listeners)) {
      ((CastEvents.Listener) listener).onActiveInputStateChanged(i);
    }
  }

  @Override
  public final void onApplicationDisconnected(int i) {
    // Session cleanup runs first, then the volume controller, and only then the listeners.
    CastSession.handleDisconnect(session, i);
    VolumeController volumeController = session.controller;
    if (volumeController != null) {
      try {
        volumeController.notifySessionEnded(i);
      } catch (RemoteException e) {
        Object[] args = new Object[2];
        args[0] = "notifySessionEnded";
        args[1] = VolumeController.class.getSimpleName();
        CastLogging.logger.log("Unable to call %s on %s.", args);
      }
    }
    for (Object listener : new HashSet<>(session.listeners)) {
      ((CastEvents.Listener) listener).onApplicationDisconnected(i);
    }
  }

  @Override
  public final void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
    for (Object listener : new HashSet<>(session.listeners)) {
      ((CastEvents.Listener) listener).onApplicationMetadataChanged(applicationMetadata);
    }
  }

  @Override
  public final void onApplicationStatusChanged() {
    for (Object listener : new HashSet<>(session.listeners)) {
      ((CastEvents.Listener) listener).onApplicationStatusChanged();
    }
  }

  @Override
  public final void onStandbyStateChanged(int i) {
    for (Object listener : new HashSet<>(session.listeners)) {
      ((CastEvents.Listener) listener).onStandbyStateChanged(i);
    }
  }

  @Override
  public final void onVolumeChanged() {
    for (Object listener : new HashSet<>(session.listeners)) {
      ((CastEvents.Listener) listener).onVolumeChanged();
    }
  }

  public final CastSession session;
}
