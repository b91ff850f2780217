/*
 * Runnable that reports a session timeout with the stored elapsed time to the host's session
 * monitor.
 */
package unnamed;

public final class SessionTimeoutRunnable implements Runnable {

    public final long elapsedTime;
    public final SessionManager manager;

    @Override
    public final void run() {
        ((AppContextHolder) this.manager.host).getSessionMonitor().onSessionTimeout(this.elapsedTime);
        // Cleared only after the monitor has been told, so the manager sees no pending timeout
        // task once this one has run.
        this.manager.timeoutTask = null;
    }

    public SessionTimeoutRunnable(SessionManager manager, long elapsedTime) {
        this.manager = manager;
        this.elapsedTime = elapsedTime;
    }
}
