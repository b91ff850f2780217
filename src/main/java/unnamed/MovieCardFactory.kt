/*
 * Builds an ItemModel card presenter for a Movie. Card size, corner radius, elevation and spacing
 * come from the template and the display metrics, and subtitle, image, progress and length come
 * from the movie. The rating shows only when the template is portrait with showRating set and the
 * movie has an imdbRating.
 */
package unnamed

import android.content.res.Resources
import dk.soltanex.progress.ProgressCache
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.movie.Movie
import java.util.concurrent.TimeUnit

class MovieCardFactory(resources: Resources, val progressRepository: ProgressCache) : PresenterFactory(resources) {

    override fun createPresenter(args: ContentPresenterMapper.ContentPresenterArgs, content: ContentItem, onClick: (
        content: ContentItem
    ) -> Unit, contentPresenterKey: ContentPresenterMapper.ContentPresenterKey?): ContentPresenter {
        val movie = content as Movie

        val template = args.template

        val cardConfig = presenterFactory.create(template, args.metrics.widthPixels, args.metrics.heightPixels).build()
        val isRatingVisible =
            template is ContentSection.Template.ContentCardPortrait && template.showRating // Only show rating on portrait cards


        val subtitleHelper = MovieSubtitleHelper(movie)
        // When contentPresenterKey is null, the card id falls back to an empty string.
        val contentKey = contentPresenterKey?.run { buildContentKey(content, contentPresenterKey) } ?: ""
        val subtitle = subtitleHelper.buildSubtitle(showRating = isRatingVisible)
        val ratingVisible = isRatingVisible && movie.imdbRating != null
        // Landscape templates use the backdrop URL and every other template uses the cover URL. A
        // null URL becomes an empty string in the model.
        val backdropUrl = if (template is ContentSection.Template.ContentCardLandscape) movie.backdropUrl else movie.coverUrl
        val overlayUrl = movie.decorationUrl ?: ""
        val layoutId = layoutIdFor(template)
        val titleText = movie.title
        // The movie's own progress is used first. Next comes the cached progress for its id and
        // media path, and 0 if neither exists.
        val progress = movie.progress?.seconds
                ?: progressRepository.findProgress(movie.id, movie.mediaPath)?.offsetInSeconds
                ?: 0
        // Minutes are turned into seconds, so 95 minutes gives 5700.
        val lengthInSeconds = TimeUnit.MINUTES.toSeconds(movie.lengthInMinutes.toLong()).toInt()
        return ItemModel(
            id = contentKey,
            item = movie,
            cardWidth = cardConfig.width,
            cardHeight = cardConfig.height,
            subtitle = subtitle,
            showRating = ratingVisible,
            imageUrl = backdropUrl ?: "",
            progress = progress,
            length = lengthInSeconds,
            cornerRadius = cardConfig.cornerRadius,
            elevation = cardConfig.elevation,
            decorationUrl = overlayUrl,
            layoutId = layoutId,
            title = titleText,
            onClick = onClick,
            spacing = cardConfig.spacing
        )
    }

}
