/*
 * Base for service components that are initialized once: the constructor counts the component as
 * created on the service, initialize runs the subclass hook and counts it as initialized, and
 * checkInitialized lets methods refuse to run before that has happened.
 */
package unnamed;

public abstract class InitializableComponent extends ServiceComponent {
    public boolean initialized;

    public InitializableComponent(MeasurementService measurementService) {
        super(measurementService);
        this.service.createdComponents++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The flag and the counter change only after onInitialize returns, so if the hook throws,
        // the component stays uninitialized and initialize can be called again.
        onInitialize();
        this.service.initializedComponents++;
        this.initialized = true;
    }

    public abstract void onInitialize();
}
