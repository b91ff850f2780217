package unnamed;

import java.util.Set;

/**
 * Looks up components by their class.
 */
public interface ServiceLocator {
    <T> T get(Class<T> klass);

    <T> LazyProvider<T> getProvider(Class<T> klass);

    <T> LazyProvider<Set<T>> getProviderOfSet(Class<T> klass);

    <T> Set<T> getAll(Class<T> klass);

    <T> Callbacks<T> getFactory(Class<T> klass);
}
