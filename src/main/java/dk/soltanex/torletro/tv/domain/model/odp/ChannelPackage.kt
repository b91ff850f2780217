/*
 * Row item for a channel with now, next and afternext programs, chosen by MixedDeserializer when
 * an epgprograms element has a now key. It overrides neither equals nor hashCode, so two packages
 * compare equal only when they are the same instance.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import dk.soltanex.torletro.tv.domain.model.core.RowItem
import java.io.Serializable

class ChannelPackage: Serializable, RowItem {

    @SerializedName("id")
    private var channelId = 0

    @SerializedName("now")
    private var now: Program? = null

    @SerializedName("next")
    private var next: Program? = null

    @SerializedName("afternext")
    private var afterNext: Program? = null

    private var nowAndNextPrograms: NowAndNextPrograms? = null
    private val logos = Logos()

    @SerializedName("name")
    private val _name = ""

    @SerializedName("type")
    private val _type: String = ""

    @SerializedName("guid")
    private val _guid = ""

    @SerializedName("nicename")
    private val _niceName = ""
}
