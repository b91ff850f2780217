/*
 * Sets the session callback's state to 4 and then passes the stored status to each registered
 * StateListener. The loop runs while holding the listener list's monitor.
 */
package unnamed;

import java.util.List;

public final class StateDispatchTask implements Runnable {

  public final CallbackHolder owner;
  public final int status;

  public StateDispatchTask(CallbackHolder owner, int status) {
    this.owner = owner;
    this.status = status;
  }

  @Override
  public final void run() {
    CallbackHolder typedOwner = this.owner;
    SessionCallback playerProxy = typedOwner.sessionCallback;
    playerProxy.state = 4;
    int status = this.status;
    synchronized (playerProxy.listeners) {
      for (StateListener pair : (List<StateListener>) typedOwner.sessionCallback.listeners) {
        pair.onStateChanged(status);
      }
    }
  }
}
