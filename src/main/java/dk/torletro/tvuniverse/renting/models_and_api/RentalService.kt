package dk.torletro.tvuniverse.renting.models_and_api

import retrofit2.Response as ApiResponse
import retrofit2.http.Headers as HttpHeaders
import retrofit2.http.POST as HttpPost
import retrofit2.http.PUT as HttpPut
import unnamed.MovieOrderResponse
import retrofit2.http.Path as PathParam
import retrofit2.http.Body as RequestBodyParam
import okhttp3.RequestBody as RequestPayload
import io.reactivex.Single as RxSingle

interface RentalService {
    /**
     * The body is sent form-url-encoded, so RequestPayload has to serialize as form fields rather
     * than JSON.
     */
    @HttpHeaders(
            value = ["Content-Type: application/x-www-form-urlencoded"]
    )
    @HttpPost(value = "/rest/movie/order")
    fun orderMovie(
            @RequestBodyParam orderMovieRequest: RequestPayload
    ): RxSingle<ApiResponse<MovieOrderResponse>>

    @HttpHeaders(
            value = ["Content-Type: application/x-www-form-urlencoded"]
    )
    /**
     * The order id comes from the orderMovie response and is put into the path, while the
     * confirmation details go in the body.
     */
    @HttpPut(value = "/rest/movie/order_confirm/order_id/{order_id}")
    fun confirmMovieOrder(
            @PathParam("order_id") orderId: String,
            @RequestBodyParam confirmOrderMovieRequest: RequestPayload
    ): RxSingle<ApiResponse<Any>>
}
