/*
 * Gson-mapped configuration response. Each SerializedName key fills a ConfigApi property. Live TV
 * and TV guide availability are read from the nested uielements.shortcuts flags each time they are
 * accessed.
 */
package dk.torletro.navigation.config.network

import com.google.gson.annotations.SerializedName
import dk.torletro.content.models.section.network.SectionApiImpl
import unnamed.ConfigApi

class ConfigApiImpl(
    @SerializedName("startpageguid") override val startSectionId: String,
    @SerializedName("navigation") override val sections: List<SectionApiImpl>,
    @SerializedName("uielements") val uiElements: UiElements,
    @SerializedName("systemmessage") override val systemMessage: SystemMessageApiImpl
) : ConfigApi {

  override val liveTvAvailable: Boolean
    get() = uiElements.shortcuts.liveTv

  override val tvGuideAvailable: Boolean
    get() = uiElements.shortcuts.tvGuide

  /**
   * Starts at 0 and, being a var, can be reassigned after parsing.
   */
  override var expirationDate: Long = 0L

  /**
   * Every field has a default, so any key missing from systemmessage keeps its zero, false or null
   * value.
   */
  data class SystemMessageApiImpl(
    override var id: Long = 0L,
    override var title: String? = null,
    override var message: String? = null,
    override var image: String? = null,
    override var isShowOnce: Boolean = false,
    override var isShowClose: Boolean = false,
    override var closeButtonText: String? = null,
    override var buttons: List<Any>? = null
  ) : ConfigApi.SystemMessageApi

  data class UiElements(
      val shortcuts: Shortcuts
  ) {
    /**
     * Filled from the JSON keys livetv and tvguide.
     */
    data class Shortcuts(
        @SerializedName("livetv") val liveTv: Boolean,
        @SerializedName("tvguide") val tvGuide: Boolean
    )
  }

}
