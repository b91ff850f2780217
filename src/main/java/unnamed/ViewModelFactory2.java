/*
 * Builds an EventStoreHolder from injected providers. Each get() call resolves every provider
 * again and creates a new holder, DefaultClock and ClockSource(13), so a caller that wants one
 * shared instance must cache the result. The context comes from cacConfig, and the config
 * provider's value is cast to WorkConfig.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ViewModelFactory2 implements TypedSource3 {

    public final CacConfig cacConfig;
    public final Provider<BackendRegistry> backendRegistryProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final LazyProvider configProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<WorkScheduler> workSchedulerProvider;
    public final Provider<MetricsStore> metricsStoreProvider;

    public ViewModelFactory2(CacConfig cacConfig, Provider backendRegistryProvider, Provider eventStoreProvider, LazyProvider configProvider, Provider executorProvider, Provider workSchedulerProvider, Provider metricsStoreProvider) {
        this.cacConfig = cacConfig;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.metricsStoreProvider = metricsStoreProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.cacConfig.context;
        BackendRegistry backendRegistry = this.backendRegistryProvider.get();
        EventStore eventStore = this.eventStoreProvider.get();
        WorkConfig config = (WorkConfig) this.configProvider.get();
        Executor executor = this.executorProvider.get();
        WorkScheduler workScheduler = this.workSchedulerProvider.get();
        DefaultClock defaultClock = new DefaultClock();
        ClockSource clockSource = new ClockSource(13);
        MetricsStore metricsStore = this.metricsStoreProvider.get();
        return new EventStoreHolder(context, backendRegistry, eventStore, config, executor, workScheduler, defaultClock, clockSource, metricsStore);
    }
}
