/*
 * Extension that picks a cover image URL for an Item, scaled to the TV-show list item size.
 */
package datamanager.models

import dk.torletro.legacy.datamodels.ArtWork
import dk.torletro.legacy.datamodels.Item
import dk.torletro.tvuniverse.TVUniverseApplication

import unnamed.ApiManager

import yiuo.mobile.tv.R

val Item.cover: String
    get() = (if (artWork != null) getSeriesWideCover(artWork!!) else if (coverPrefix != null && covers != null) coverPrefix + covers!!.bigUrl else null).orEmpty()

private fun getSeriesWideCover(work: ArtWork): String {
    val context = TVUniverseApplication.instance
    val r = context.resources
    val density = r.displayMetrics.density

    // Dividing by density turns pixels into dp, so 320px at density 2.0 gives a width of 160.
    val width = r.getDimension(R.dimen.tvshow_list_item_width) / density
    val height = r.getDimension(R.dimen.tvshow_list_item_height) / density
    return ApiManager.getCompressedUrl(work.mediumUrl, width.toInt(), height.toInt())
}
