/*
 * Declares a Retrofit GET endpoint that fetches config JSON for a given area and function.
 */
package dk.torletro.navigation.config.service

import dk.torletro.navigation.config.network.ConfigApiImpl
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.Single

interface ConfigService {

    companion object {
        const val STATIC_PARAMS = "newtv=1"
    }

    /**
     * Every request carries the constant query parameter.
     */
    @GET("{area}/{function}/json?$STATIC_PARAMS")
    fun getConfig(@Path("area") area: String, @Path("function") function: String): Single<Response<ConfigApiImpl>>
}
