/*
 * Runs when an activity pauses. After controller.k() and ensureHandler(), it logs the pause time,
 * builds a PauseRunnable from the observer, the current wall-clock time and the pause time, and
 * posts it on the controller's handler with a 2000 ms delay. It calls the result callback only
 * when the host's g.v() returns true.
 */
package unnamed;

public final class ActivityPauseTask implements Runnable {
   public final MainThreadController controller;
   public final long pauseTimeMillis;

   public ActivityPauseTask(final MainThreadController controller, final long pauseTimeMillis) {
      this.controller = controller;
      this.pauseTimeMillis = pauseTimeMillis;
   }

   @Override
   public final void run() {
      controller.k();
      controller.ensureHandler();
      AppMeasurementHost.k(((AppMeasurementHost) controller.host).i);
      ((AppMeasurementHost) controller.host).i.o.b("Activity paused, time", this.pauseTimeMillis);
      final PauseCallback observer = controller.observer;
      ((AppMeasurementHost) ((MainThreadController) observer.owner).host).n.getClass();
      final long currentTimeMillis = System.currentTimeMillis();
      // Stored in observer.pending before posting, so the posted runnable stays reachable through
      // the observer after run returns.
      observer.pending = new PauseRunnable(observer, currentTimeMillis, this.pauseTimeMillis);
      ((MainThreadController) observer.owner).handler.postDelayed((Runnable) observer.pending, 2000L);
      if (((AppMeasurementHost) controller.host).g.v()) {
         controller.resultCallback.c.a();
      }
   }
}
