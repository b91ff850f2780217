/*
 * Retrofit interface for two JSON GET requests: asset metadata by id, and a download stream URL
 * for an asset id and DRM client id.
 */
package dk.torletro.hlsoffline.http;

import dk.torletro.hlsoffline.model.Metadata;
import dk.torletro.hlsoffline.model.StreamUrl;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ODPGateway {

    @GET(value = "/rest/movie/movieinfo/format/json/id/{id}")
    Call<Metadata> getMovieInfo(@Path(value = "id") String id);

    @GET(value = "/rest/movie/streamurl/format/json/movie_id/{vodkaId}/application/android/drmclientid/{uuid}/type/movie/download/1")
    Call<StreamUrl> getStreamUrl(@Path(value = "uuid") String uuid, @Path(value = "vodkaId") String vodkaId);
}
