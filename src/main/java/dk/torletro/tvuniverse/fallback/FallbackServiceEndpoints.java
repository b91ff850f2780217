/*
 * Retrofit interface with two GET calls whose complete URL is given per call through @Url; the
 * argument named authToken is used as that URL.
 */
package dk.torletro.tvuniverse.fallback;

import dk.torletro.tvuniverse.fallback.models.FallbackChannelResponse;
import dk.torletro.tvuniverse.fallback.models.FallbackStatus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FallbackServiceEndpoints {

    @GET
    Call<FallbackChannelResponse> getFallbackChannelList(@Url String authToken);

    @GET
    Call<FallbackStatus> getFallbackStatus(@Url String authToken);
}
