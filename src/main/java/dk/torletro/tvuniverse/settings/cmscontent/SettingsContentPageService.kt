/*
 * Retrofit substitutes both path values into the relative URL and parses the JSON reply into
 * SettingsContentPage.
 */
package dk.torletro.tvuniverse.settings.cmscontent

import androidx.annotation.Keep
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

@Keep
interface SettingsContentPageService {
    @GET("static.tvbrand.example/{flavour}/{id}.json")
    fun getSettingsPageContent(
        @Path("flavour") flavour: String,
        @Path("id") id: String
    ): Call<SettingsContentPage>
}
