/*
 * Turns a Series content item into a card ItemModel. Card size and text settings come from a
 * config built for the template and the display's pixel size; text, images and click handling come
 * from the series.
 */
package unnamed

import android.content.res.Resources
import dk.torletro.content.models.series.Series
import yiuo.mobile.tv.R

class SeriesCardFactory(
        resources: Resources,
        val stringFactory: ProgressBarVisibilityListener,
        val contextHolder: VideoStoreModel
) :
        PresenterFactory(resources) {
    override fun createPresenter(
            dimensionsPackage: adapterFactory.ContentPresenterArgs,
            content: ContentItem,
            onClick: ((ContentItem) -> Unit)?,
            template: adapterFactory.ContentPresenterKey?
    ): ContentPresenter {
        // Content that is not a Series throws ClassCastException here.
        val series = content as Series
        // Inside with, unqualified names such as width, titleTextSize and titleMaxLines resolve
        // against the built config first.
        return with(
                cardConfigFactory.create(
                        dimensionsPackage.template,
                        dimensionsPackage.metrics.widthPixels,
                        dimensionsPackage.metrics.heightPixels
                ).build()
        ) {
            val totalInArchive = series.program.totalInArchive
            // Without a template the key is an empty string, and missing backdrop or logo URLs
            // also become empty strings. The subtitle passes totalInArchive as both the plural
            // quantity and the format argument, so a value of 3 selects the resource's form for 3
            // and fills 3 into it.
            ItemModel(
                    key = template?.let { buildContentKey(content, it) } ?: "",
                    content = series,
                    width = width,
                    height = height,
                    title = series.title,
                    subtitle = contextHolder.context.resources.getQuantityString(
                            R.plurals.in_archive,
                            totalInArchive,
                            totalInArchive
                    ),
                    imageUrl = series.backdropUrl ?: "",
                    titleTextSize = titleTextSize,
                    subtitleTextSize = subtitleTextSize,
                    channelLogoUrl = series.program.channelInfo.logoUrl ?: "",
                    layoutType = layoutIdFor(dimensionsPackage.template),
                    imageDescription = series.title,
                    timestamp = stringFactory.getTime(),
                    onClick = onClick,
                    titleMaxLines = titleMaxLines
            )
        }
    }


}
