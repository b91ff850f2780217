/*
 * Retrofit endpoint that fetches the privileges hash; the leading slash resolves the path from the
 * host root, ignoring any path in the base URL.
 */
package dk.torletro.tvuniverse.configchange

import dk.torletro.tvuniverse.configchange.models.ConfigurationHashObject

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface ConfigurationChangeService {
    @GET("/rest/users/getprivileges")
    fun getPrivileges(): Single<Response<ConfigurationHashObject>>
}
