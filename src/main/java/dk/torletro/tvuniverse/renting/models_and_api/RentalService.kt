/*
 * Declares the Retrofit calls for renting a movie: orderMovie posts an order, and
 * confirmMovieOrder puts a confirmation for an order id. Results are wrapped in Response, so a
 * non-2xx status reaches the caller as a value rather than as an error of the Single.
 */
package dk.torletro.tvuniverse.renting.models_and_api

import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import unnamed.MovieOrderResponse
import retrofit2.http.Path
import retrofit2.http.Body
import okhttp3.RequestBody
import io.reactivex.Single

interface RentalService {
    /**
     * The body is sent form-url-encoded, so RequestBody has to serialize as form fields rather
     * than JSON.
     */
    @Headers(
            value = ["Content-Type: application/x-www-form-urlencoded"]
    )
    @POST(value = "/rest/movie/order")
    fun orderMovie(
            @Body orderMovieRequest: RequestBody
    ): Single<Response<MovieOrderResponse>>

    @Headers(
            value = ["Content-Type: application/x-www-form-urlencoded"]
    )
    /**
     * orderId fills the {order_id} path segment, which Retrofit URL-encodes by default, and the
     * reply body is typed Any.
     */
    @PUT(value = "/rest/movie/order_confirm/order_id/{order_id}")
    fun confirmMovieOrder(
            @Path("order_id") orderId: String,
            @Body confirmOrderMovieRequest: RequestBody
    ): Single<Response<Any>>
}
