/*
 * Turns a TvShow into an ItemModel card. The card size and text metrics come from a layout built
 * for the template and the screen size, and the subtitle sums up the show's season numbers in one
 * of three forms: a single-season title, a from-to range when the season count equals the last
 * season's number, or a list of consecutive runs joined by commas, with " og " before the last
 * entry. Each call also stamps the model with the clock's current time.
 */
package unnamed

import android.content.res.Resources
import dk.torletro.content.models.tvshow.TvShow
import yiuo.mobile.tv.R

class TvShowCardFactory(res: Resources, val clock: Clock) : Presenter(res) {

    override fun createPresenter(dimensionPackage: ContentIds.ContentIdSource, content: ContentItem, listener: ((ContentItem) -> Unit)?, orderNumber: ContentIds.IdParts?): ContentPresenter {

        val dp = dimensionPackage
        val clock = this.clock
        // content must be a TvShow; any other ContentItem makes this cast throw
        // ClassCastException.
        val show = content as TvShow

        // The layout depends only on the template and the screen's pixel width and height.
        val layout = presenterFactory.createConfig(dp.template, dp.displayMetrics.widthPixels, dp.displayMetrics.heightPixels).layout()

        // When orderNumber is null, no key is built and the card gets an empty key.
        val key = orderNumber?.let { buildContentKey(content, it) } ?: ""

        // A show with no seasons gets an empty subtitle.
        val season = if (show.seasons.isEmpty()) {
            ""
        } else if(show.seasons.size == 1) {
            res.getString(R.string.SynopsisSeasonNumberTitle, show.seasons[0].seasonNumber.toString())
        } else {
            val numSeasons = show.seasons.size
            val lastSeasonIndex = show.seasons.size - 1
            // Example: seasons 1, 2, 3 give a count of 3, which equals the last number 3, so the
            // range branch yields from 1 to 3. Min and max are scanned rather than read by
            // position, so list order does not matter here.
            if (numSeasons == show.seasons[lastSeasonIndex].seasonNumber) {
                // Season count matches the last season number: show as a range
                var from = Int.MAX_VALUE
                var to = 0
                for (s in show.seasons) {
                    if (from > s.seasonNumber) {
                        from = s.seasonNumber
                    }
                    if (to < s.seasonNumber) {
                        to = s.seasonNumber
                    }
                }
                res.getString(R.string.SynopsisSeasonsRangeTitle, from.toString(), to.toString())
            } else {
                val seasonTitleBuilder = StringBuilder()

                seasonTitleBuilder.append(res.getString(R.string.SynopsisSeasonTitle)).append(" ")

                // The list is split into runs of consecutive numbers. first and last track the
                // current run, and first is reset to 0 after each run is emitted so the next
                // season starts a new run.
                var last = show.seasons[0].seasonNumber
                val seasonTitleList = ArrayList<String>()
                var first = last
                for ((i, s) in show.seasons.withIndex()) {
                    // For the last season, next is 0, which never equals a non-negative season
                    // number plus one, so the final run is emitted.
                    val next = if (i + 1 < show.seasons.size) show.seasons[i+1].seasonNumber else 0
                    if (first == 0 || first >= s.seasonNumber) {
                        first = s.seasonNumber
                    }
                    if (last <= s.seasonNumber) {
                        last = s.seasonNumber
                    }
                    if (next == s.seasonNumber + 1) {
                        continue
                    }
                    if (first != last) {
                        // Trace for seasons 1, 2, 4: 1 and 2 are consecutive, so "1-2" is added at
                        // season 2; then first resets, and season 4 alone adds "4".
                        seasonTitleList.add("$first-$last")
                    } else {
                        seasonTitleList.add("${s.seasonNumber}")
                    }
                    first = 0
                }
                // The first entry has no separator, middle entries get ", ", and the last gets "
                // og " when there are two or more entries. For 1-2 and 4 this gives the season
                // title, a space, and "1-2 og 4".
                var sep = ""
                var idx = 0
                for (ss in seasonTitleList) {
                    if (idx++ > 0) {
                        sep = ", "
                    }
                    if (idx == seasonTitleList.size && seasonTitleList.size > 1) {
                        sep = " og "
                    }
                    seasonTitleBuilder.append(sep).append(ss)
                }
                seasonTitleBuilder.toString()
            }
        }
        // A missing cover or decoration URL becomes an empty string.
        return ItemModel(
            cacheKey = key,
            content = show,
            width = layout.width,
            height = layout.height,
            subtitle = season,
            imageUriPoster = show.coverUrl ?: "",
            titleLines = layout.textLines,
            maxWidth = layout.textWidth,
            imageUriOverlay = show.decorationUrl ?: "",
            layoutId = layoutIdFor(dp.template),
            clock = clock.now(),
            title = (content as ContentItem).title,
            listener = listener,
            titleSize = layout.textSize
        )
    }
}
