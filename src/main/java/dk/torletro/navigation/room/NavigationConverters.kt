/*
 * Copies navigation settings from any implementation of the NavigationConfig, Section,
 * ContentRequest and SystemMessage interfaces into concrete data classes. Each class has a
 * secondary constructor that takes the interface type and converts its nested children with the
 * matching class. Conversion therefore runs top-down: config, then its sections, then their
 * content requests, then each request's expand and filter requests. Null nested objects stay null,
 * except that null request parameters and size get defaults.
 */
package dk.torletro.navigation.room

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.section.Section
import unnamed.NavigationConfig

class NavigationConverters {

    /**
     * Every property has a default, so a config can be built with no arguments: no sections,
     * expiration 0 and no system message.
     */
    data class ConfigJsonImpl(
        override val startSectionId: String = "",
        override val sections: List<SectionJsonImpl> = listOf(),
        override var expirationDate: Long = 0,
        override val liveTvAvailable: Boolean = false,
        override val tvGuideAvailable: Boolean = false,
        override val systemMessage: SystemMessageJsonImpl? = null
    ) : NavigationConfig {

        /**
         * Builds a new list of sections and a new system message object instead of reusing the
         * source's objects.
         */
        constructor(config: NavigationConfig) : this(
            startSectionId = config.startSectionId,
            sections = config.sections.map { SectionJsonImpl(it) },
            expirationDate = config.expirationDate,
            liveTvAvailable = config.liveTvAvailable,
            tvGuideAvailable = config.tvGuideAvailable,
            systemMessage = config.systemMessage?.let { SystemMessageJsonImpl(it) }
        )
    }

    data class SectionJsonImpl(
        override val id: String?,
        override val title: String,
        override val position: Int,
        override val enabled: Boolean,
        override val requests: List<ContentRequestJsonImpl>?,
        override val action: String?
    ) : Section {

        /**
         * A null request list stays null rather than becoming an empty list, so callers can tell
         * the two apart.
         */
        constructor(section: Section) : this(
            id = section.id,
            title = section.title,
            position = section.position,
            enabled = section.enabled,
            requests = section.requests?.map { ContentRequestJsonImpl(it) },
            action = section.action
        )
    }

    data class ContentRequestJsonImpl(
        override var position: Int,
        override val label: String?,
        override val area: String,
        override val function: String,
        override val template: String,
        override var outputType: String,
        override val parameters: Map<String, String>,
        override val expandRequest: ContentRequestJsonImpl?,
        override val size: Int,
        override val filterRequests: List<ContentRequestJsonImpl>
    ) : ContentRequest {

        /**
         * Recurses into expandRequest and each filterRequest, so nesting of any depth is rebuilt.
         * A source with null parameters and null size becomes an empty map and size 0.
         */
        constructor(contentRequest: ContentRequest) : this(
            position = contentRequest.position,
            label = contentRequest.label,
            area = contentRequest.area,
            function = contentRequest.function,
            template = contentRequest.template,
            outputType = contentRequest.outputType,
            parameters = contentRequest.parameters ?: emptyMap(),
            expandRequest = contentRequest.expandRequest?.let { ContentRequestJsonImpl(it) },
            size = contentRequest.size ?: 0,
            filterRequests = contentRequest.filterRequests.map { ContentRequestJsonImpl(it) }
        )
    }

    /**
     * The primary constructor is private, so code outside this class can only build it by copying
     * an existing SystemMessage.
     */
    data class SystemMessageJsonImpl private constructor(
        override val id: Long,
        override val title: String,
        override val message: String,
        override val image: String,
        override val isShowOnce: Boolean,
        override val isShowClose: Boolean,
        override val closeButtonText: String,
        override val buttons: List<Any>
    ) : NavigationConfig.SystemMessage {

        /**
         * The buttons list is passed through as is, without converting its elements.
         */
        constructor(systemMessage: NavigationConfig.SystemMessage) : this(
            id = systemMessage.id,
            title = systemMessage.title,
            message = systemMessage.message,
            image = systemMessage.image,
            isShowOnce = systemMessage.isShowOnce,
            isShowClose = systemMessage.isShowClose,
            closeButtonText = systemMessage.closeButtonText,
            buttons = systemMessage.buttons
        )
    }
}
