/*
 * Builds a ContentNpvrFolderPresenter card for a recording-folder item. Size, line limits and
 * layout come from a builder fed the template and the metrics' pixel width and height. The image
 * URL is the first recording's id formatted by assetUrlMapper, and now is read from clock on each
 * call.
 */
package unnamed

import android.content.res.Resources
import dk.torletro.navigation.ui.npvr.ContentNpvrRecordingFolder

class NpvrFolderCardFactory(
    resources: Resources,
    private val clock: Clock,
    private val assetUrlMapper: TimeFormatter
) : PresenterFactory(resources) {

    override fun createPresenter(
        presenterArgs: ContentPresenterMapper.ContentPresenterArgs,
        item: ContentItem,
        focusChanged: ((index: ContentItem) -> Unit)?,
        contentKey: ContentPresenterMapper.ContentPresenterKey?
    ): ContentPresenter {

        // Every item must be a ContentNpvrRecordingFolder; any other type makes this cast throw
        // ClassCastException.
        item as ContentNpvrRecordingFolder
        val cardSize = presenterFactory.createBuilder(
            template = presenterArgs.template,
            parentWidth = presenterArgs.metrics.widthPixels,
            parentHeight = presenterArgs.metrics.heightPixels
        ).build()
        // The key is empty when no contentKey is given or when buildContentKey returns null.
        val key = if (contentKey != null) buildContentKey(item, contentKey) ?: "" else ""

        // recordings.first() throws on a folder with no recordings. channelName becomes an empty
        // string when logoUrl is null. recordingCount is the list size as text, for example "3".
        return ContentNpvrFolderPresenter(
            key = key,
            link = item,
            widthPx = cardSize.widthPx,
            heightPx = cardSize.heightPx,
            title = item.title,
            imageUrl = assetUrlMapper.formatString(item.recordings.first().id),
            coverUrl = item.coverUrl,
            channelName = item.logoUrl ?: "",
            layoutId = layoutIdFor(presenterArgs.template),
            contentId = item.title,
            now = clock.now(),
            startTime = item.latestRecordingTime,
            recordingCount = item.recordings.size.toString(),
            focusChangedCallBack = focusChanged,
            titleMaxLines = cardSize.titleSize,
            subtitleMaxLines = cardSize.subtitleSize,
            layoutResId = cardSize.layoutResId
        )
    }
}
