package dk.torletro.tvuniverse.fallback;

import dk.torletro.tvuniverse.fallback.models.FallbackChannelResponse;
import dk.torletro.tvuniverse.fallback.models.FallbackStatus;

import unnamed.ApiCall;
import unnamed.GetRequest;
import unnamed.HeaderValue;

/**
 * Backend calls for fallback mode. Each request carries the auth token as a header value.
 */
public interface FallbackServiceEndpoints {

    @GetRequest
    ApiCall<FallbackChannelResponse> getFallbackChannelList(@HeaderValue String authToken);

    @GetRequest
    ApiCall<FallbackStatus> getFallbackStatus(@HeaderValue String authToken);
}
