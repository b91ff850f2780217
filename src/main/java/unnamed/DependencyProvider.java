/*
 * Builds a new ProvidedDependencies on every get call from a fresh StateHolder, an IndexedOption
 * created with 13, and the objects returned by the three injected factories. Nothing is cached, so
 * each call also asks each factory again.
 */
package unnamed;

public final class DependencyProvider implements InstanceProvider {
    public final DataProviderFactory dataProvider;
    public final QueryProviderFactory queryProvider;
    public final OptionsProviderFactory optionsProvider;

    public DependencyProvider(DataProviderFactory dataProvider, QueryProviderFactory queryProvider, OptionsProviderFactory optionsProvider) {
        super();
        this.dataProvider = dataProvider;
        this.queryProvider = queryProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        StateHolder state = new StateHolder();
        IndexedOption option = new IndexedOption(13);

        // Each factory result is cast to its concrete type, so a factory returning another type
        // throws ClassCastException here.
        DataRepository dataProvider = (DataRepository)this.dataProvider.get();
        EventStoreHolder queryProvider = (EventStoreHolder)this.queryProvider.get();
        OptionsStore optionsProvider = (OptionsStore)this.optionsProvider.get();


        return new ProvidedDependencies(state, option, dataProvider, queryProvider, optionsProvider);
    }
}
