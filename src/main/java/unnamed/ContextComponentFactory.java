/*
 * Ignores failures passed to onFailure and rethrows whatever accept receives. It builds a
 * ContextComponent from a container's Context, AppDependency key, ProvidedService provider and
 * DeferredService deferred value. concat joins prefix, number and suffix.
 */
package unnamed;

import android.content.Context;

public final class ContextComponentFactory implements FailureCallback, ErrorConsumer, InstanceFactory {

    public static StringBuilder concat(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void accept(Object o) {
        // rethrows the given throwable as it is, checked or not
        throw rethrowUnchecked((Throwable) o);
    }

    @Override
    public Object create(DependencyContainer container) {
        return new ContextComponent(container.get(Context.class), container.get(AppDependency.class).getKey(),
                container.getProvider(ProvidedService.class), container.getDeferred(DeferredService.class));
    }

    /**
     * The cast to T is erased at run time, so the throwable is thrown unchanged and callers need
     * no throws clause even for checked types.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
