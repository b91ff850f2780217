package dk.torletro.config.change

import unnamed.ConfigurationHashObject
import retrofit2.Response
import retrofit2.http.GET
import io.reactivex.Single

interface ConfigurationChangeService {

    /**
     * Only the endpoint path is declared here; callers receive the response wrapped as Single around
     * Response.
     */
    @GET("/rest/users/getprivileges")
    fun getPrivileges(): Single<Response<ConfigurationHashObject>>

}
