package dk.torletro.hlsoffline.http;

import dk.torletro.hlsoffline.model.Metadata;
import dk.torletro.hlsoffline.model.StreamUrl;

import unnamed.ApiCall;
import unnamed.HttpGet;
import unnamed.PathParam;

public interface ODPGateway {

    @HttpGet(value = "/rest/movie/movieinfo/format/json/id/{id}")
    ApiCall<Metadata> getMovieInfo(@PathParam(value = "id") String id);

    /**
     * Argument order differs from path order: uuid fills drmclientid, vodkaId fills movie_id.
     */
    @HttpGet(value = "/rest/movie/streamurl/format/json/movie_id/{vodkaId}/application/android/drmclientid/{uuid}/type/movie/download/1")
    ApiCall<StreamUrl> getStreamUrl(@PathParam(value = "uuid") String uuid, @PathParam(value = "vodkaId") String vodkaId);
}
