/*
 * Binder-style interface to a remote cast service. It has matching add and remove methods for
 * listeners and status callbacks, a mute setter, a volume getter and two getters that return
 * ISessionService handles. Every method may throw RemoteException when the remote call fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface CastRemoteService extends IInterface {
  void registerListener(CastListener listener) throws RemoteException;

  void addStatusCallback(StatusCallback callback) throws RemoteException;

  void setMuted(boolean muted) throws RemoteException;

  int getStreamVolume() throws RemoteException;

  ISessionService getSessionId() throws RemoteException;

  ISessionService getMediaInfo() throws RemoteException;

  void removeStatusCallback(StatusCallback callback) throws RemoteException;

  void unregisterListener(CastListener listener) throws RemoteException;
}
