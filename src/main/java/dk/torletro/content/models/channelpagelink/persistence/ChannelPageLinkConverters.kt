/*
 * Converts channel link actions and app info to and from strings for storage. Actions go through
 * Gson as a JSON list, and a custom adapter writes each ActionType as one of three plain strings
 * and reads it back as a new instance. App info is flattened to four comma-joined fields in a
 * fixed order, and the reader splits them by position, so the two app info functions must keep the
 * same order.
 */
package dk.torletro.content.models.channelpagelink.persistence

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.content.models.channelpagelink.ChannelPageLink.ActionType
import dk.torletro.content.models.channelpagelink.ChannelPageLink.ChannelPageLinkAction
import dk.torletro.content.models.channelpagelink.ChannelPageLink.Ids
import dk.torletro.content.models.channelpagelink.ChannelPageLink.Links

import java.lang.reflect.Type
import java.security.InvalidParameterException

/**
 * Converts functions to map complex DB types
 */
class ChannelPageLinkConverters {

    class ActionTypeTypeAdapter : JsonDeserializer<ActionType>, JsonSerializer<ActionType> {
        companion object {
            val linkValue = "link"
            val mixValue = "mix"
            val mixModalValue = "mixmodal"
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ActionType {
            // toString on a JSON string keeps its quotes, so trimming them turns "mix" in quotes
            // into mix before matching; an unrecognised value throws and fails the whole list
            // parse.
            val value = json.toString().trim('"')
            return when (value) {
                linkValue -> ActionType.Link()
                mixValue -> ActionType.Mix()
                mixModalValue -> ActionType.MixModal()
                else -> throw InvalidParameterException("value $value is not recognized")
            }
        }

        override fun serialize(
            src: ActionType, typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // The else branch is reached only by ActionType subtypes other than these three, which
            // cannot be serialized.
            return when (src) {
                is ActionType.Link -> JsonPrimitive(linkValue)
                is ActionType.Mix -> JsonPrimitive(mixValue)
                is ActionType.MixModal -> JsonPrimitive(mixModalValue)
                else -> throw NotImplementedError("${src::class.java.simpleName} not implemented")
            }
        }
    }

    /**
     * Builds a new Gson on each call. The anonymous TypeToken keeps the List element type at
     * runtime, so Gson yields ChannelPageLinkAction items rather than generic maps.
     */
    fun toChannelPageLinkActionsList(value: String): List<ChannelPageLinkAction> {
        val gson = GsonBuilder()
            .registerTypeAdapter(ActionType::class.java, ActionTypeTypeAdapter())
            .create()
        val type = object : TypeToken<List<ChannelPageLinkAction>>() {}.type

        @Suppress("UNCHECKED_CAST")
        return gson.fromJson(value, type) as List<ChannelPageLinkAction>
    }

    fun fromChannelPageLinkActionsList(value: List<ChannelPageLinkAction>): String {
        val gson = GsonBuilder()
            .registerTypeAdapter(ActionType::class.java, ActionTypeTypeAdapter())
            .create()
        val type = object : TypeToken<List<ChannelPageLinkAction>>() {}.type

        return gson.toJson(value, type)
    }

    fun toChannelPageLinkAppInfo(value: String): ChannelPageLink.AppInfo {
        // Fields are positional: parts 0 and 1 are the android and androidtv ids, and parts 2 and
        // 3 are the links. Fewer than four parts throws IndexOutOfBoundsException, and any parts
        // after the fourth are ignored.
        val values = value.split(",")
        return ChannelPageLink.AppInfo(
            Ids(values[0], values[1]),
            Links(values[2], values[3])
        )
    }

    fun fromChannelPageLinkAppInfo(value: ChannelPageLink.AppInfo): String {
        // The order must match the indices read above; for example, ids a and b with links c and d
        // give a,b,c,d.
        return buildString {
            append(value.ids.android)
                .append(",")
                .append(value.ids.androidtv)
                .append(",")
                .append(value.links.android)
                .append(",")
                .append(value.links.androidtv)
        }
    }
}
