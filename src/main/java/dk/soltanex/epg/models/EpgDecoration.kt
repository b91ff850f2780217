package dk.soltanex.epg.models

import java.io.Serializable

/**
 * Both fields stay null until they are set.
 */
class EpgDecoration : Serializable {
    var position: String? = null
    var url: String? = null
}
