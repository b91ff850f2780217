/*
 * Common shape of a teaser: optional title, subtitle and background.
 */
package dk.torletro.content.models.teaser

interface Teaser {
    val title: String?
    val subtitle: String?
    val background: String?
}
