package dk.torletro.tvuniverse.configuration

import datamanager.models.Menu

import io.reactivex.Single as dyo
import retrofit2.Response as esx
import retrofit2.http.GET as etq

interface ConfigurationService {
    /**
     * The query string is fixed; every call asks for the same menu variant.
     */
    @etq("system/configuration?newtv=1&includetvod=1")
    fun getMenu(): dyo<esx<Menu>>
}
