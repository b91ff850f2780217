/*
 * Maps an ApiResponse into section data by calling MovieSectionDataApiClient.mapSectionResponse
 * with the captured client and request, and returns its result unchanged. The argument is cast to
 * ApiResponse, so any other type throws ClassCastException.
 */
package unnamed;

import dk.torletro.content.models.contentrequest.ContentRequest;
import dk.torletro.content.models.movie.network.MovieSectionDataApiClient;

public final class SectionDataFetcher implements ContentCallback {
    public final MovieSectionDataApiClient client;
    public final ContentRequest request;

    public SectionDataFetcher(MovieSectionDataApiClient movieSectionDataApiClient, ContentRequest contentRequest) {
        this.client = movieSectionDataApiClient;
        this.request = contentRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentRequest request = this.request;
        return MovieSectionDataApiClient.mapSectionResponse(this.client, request, (ApiResponse) obj);
    }
}
