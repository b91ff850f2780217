/*
 * Gson form of a Teaser, reading "header" and "subheader" as title and subtitle; unannotated
 * background uses its own name as key.
 */
package dk.torletro.content.models.teaser.network

import com.google.gson.annotations.SerializedName
import dk.torletro.content.models.teaser.Teaser

data class TeaserApiImpl(@SerializedName(value = "header") override val title: String?=null,
                                  @SerializedName(value = "subheader") override val subtitle: String?=null,
                                  override val background: String?=null
) : Teaser
