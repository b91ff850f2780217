package dk.torletro.tvuniverse.configchange

import dk.torletro.tvuniverse.configchange.models.ConfigurationHashObject

import io.reactivex.Single as dyo
import retrofit2.Response as esx
import retrofit2.http.GET as etq

interface ConfigurationChangeService {
    /**
     * Returns the privileges hash and whether an update is flagged.
     */
    @etq("/rest/users/getprivileges")
    fun getPrivileges(): dyo<esx<ConfigurationHashObject>>
}
