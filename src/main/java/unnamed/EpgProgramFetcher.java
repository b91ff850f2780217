/*
 * A callback that maps each ApiResponse through the client's static mapProgram, supplying the
 * stored client and day offset.
 */
package unnamed;

import dk.soltanex.epg.api.torletro.TorleTroEpgApiClient;

public final class EpgProgramFetcher implements ContentCallback {
    public final TorleTroEpgApiClient client;
    public final int dayOffset;

    public EpgProgramFetcher(TorleTroEpgApiClient epgApiClient, int i) {
        this.client = epgApiClient;
        this.dayOffset = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not an ApiResponse throws ClassCastException.
        return TorleTroEpgApiClient.mapProgram(this.client, this.dayOffset, (ApiResponse) obj);
    }
}
