/*
 * Builds a new ContextClient on every get, from the stored context, the factory's key and the
 * ClientDependency taken from the factory's components map.
 */
package unnamed;

import android.content.Context;

public final class ClientProvider implements ValueProvider2 {
    public final ClientFactory factory;
    public final Context context;

    public ClientProvider(ClientFactory factory, Context context) {
        this.factory = factory;
        this.context = context;
    }

    @Override
    public final Object get() {
        ClientFactory factory = this.factory;
        String name = factory.getKey();
        ClientDependency dependency = (ClientDependency) factory.components.get(ClientDependency.class);
        Context context = this.context;
        return new ContextClient(context, name, dependency);
    }
}
