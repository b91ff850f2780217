/*
 * Releases one use of a shared service connection while holding the owner's lock. It unbinds only
 * when the reference count reaches zero or was already at or below zero; otherwise it leaves the
 * connection open for other callers. Whenever that first branch runs, cleanUp is called, whether
 * or not a service was bound.
 */
package unnamed;

public final class ServiceUnbindTask extends BaseTask {
    public final ServiceConnectionManager owner;

    public ServiceUnbindTask(ServiceConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            // The get() check keeps a count that is already at or below zero from being lowered
            // further. A count of 2 becomes 1 and stays bound, 1 becomes 0 and unbinds, and 0
            // unbinds without a decrement.
            if (this.owner.refCount.get() <= 0 || this.owner.refCount.decrementAndGet() <= 0) {
                ServiceConnectionManager owner = this.owner;
                if (owner.service != null) {
                    owner.logger.log("Unbind from service.");
                    owner.context.unbindService(owner.connection);
                    owner.bound = false;
                    owner.service = null;
                    owner.connection = null;
                }
                this.owner.cleanUp();
            } else {
                this.owner.logger.log("Leaving the connection open for other ongoing calls.");
            }
        }
    }
}
