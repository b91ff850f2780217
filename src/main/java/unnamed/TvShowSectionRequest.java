/*
 * Callback that turns an API response into section data for a TV show request. It passes the
 * captured client, the captured request and the response to
 * TvShowSectionDataApiClient.buildSectionData.
 */
package unnamed;

import dk.torletro.content.models.contentrequest.ContentRequest;
import dk.torletro.content.models.tvshow.network.TvShowSectionDataApiClient;

public final class TvShowSectionRequest implements ContentCallback {
    public final TvShowSectionDataApiClient this$0;
    public final ContentRequest $contentRequest;

    public TvShowSectionRequest(TvShowSectionDataApiClient tvShowSectionDataApiClient, ContentRequest contentRequest) {
        this.this$0 = tvShowSectionDataApiClient;
        this.$contentRequest = contentRequest;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object o) {
        ContentRequest contentRequest = this.$contentRequest;
        // An argument that is not an ApiResponse throws ClassCastException.
        ApiResponse apiResponse = (ApiResponse) o;
        return TvShowSectionDataApiClient.buildSectionData(this.this$0, contentRequest, apiResponse);
    }
}
