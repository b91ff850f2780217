/*
 * Holds one dialog id. With no annotation, its serialized key is the property name.
 */
package dk.torletro.tvuniverse.channelshop.api.models

data class DialogIdBody(val dialogId: String)
