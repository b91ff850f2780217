/*
 * Callback that records an endpoint choice: it puts the EndPointEnv under envKey in the store's
 * endpoint map, saves the whole map, and flips the boolean in refreshState so that observers see a
 * change.
 */
package unnamed;

import dk.torletro.buildproperties.EndPointEnv;

/**
 * Stores the selected endpoint and triggers a recompose.
 */
public final class EndpointSelectAction implements xd2 {

    public final EndpointStore settingsStore;

    public final String envKey;

    public final EndPointEnv endpointEnv;

    public final s04 refreshState;

    public EndpointSelectAction(EndpointStore settingsStore, String envKey, EndPointEnv endpointEnv, s04 refreshState) {
        this.settingsStore = settingsStore;
        this.envKey = envKey;
        this.endpointEnv = endpointEnv;
        this.refreshState = refreshState;
    }

    @Override
    public final Object invoke() {
        EndpointStore store = this.settingsStore;
        String key = this.envKey;
        EndPointEnv endpointEnv = this.endpointEnv;
        s04 mutableState = this.refreshState;
        store.getEndpoints().put(key, endpointEnv);
        store.saveEndpoints(store.getEndpoints());
        // The value is toggled rather than set, so each call changes the state even when the same
        // endpoint is chosen again.
        mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
        return qk6.a;
    }
}
