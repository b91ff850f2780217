/*
 * Retrofit endpoint that loads the menu; its relative path and fixed query flags are appended to
 * the base URL.
 */
package dk.torletro.tvuniverse.configuration

import datamanager.models.Menu

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface ConfigurationService {
    @GET("system/configuration?newtv=1&includetvod=1")
    fun getMenu(): Single<Response<Menu>>
}
