package dk.torletro.tvuniverse.configchange

import dk.torletro.tvuniverse.configchange.models.ConfigurationHashObject

import unnamed.dyo
import unnamed.esx
import unnamed.etq

interface ConfigurationChangeService {
    /**
     * Returns the privileges hash and whether an update is flagged.
     */
    @etq(a = "/rest/users/getprivileges")
    fun getPrivileges(): dyo<esx<ConfigurationHashObject>>
}
