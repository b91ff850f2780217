/*
 * Describes one content card in a row: its size, texts, cover, progress and recording details. The
 * view visibilities are derived once at construction, and the gradient style is worked out from
 * the same values. Liveness is judged against the now passed in rather than the clock, so an
 * item's derived state stays fixed for its lifetime. equals and hashCode cover the shown fields
 * and the derived visibilities. They leave out onClick and itemsPerRow, and count showImdbLabel
 * and now only through the visibilities derived from them.
 */
package unnamed

import android.view.View
import androidx.annotation.StringRes
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.program.TvProgram
import dk.torletro.navigation.ui.views.GradientView.GradientPosition

class ItemModel(
    override val id: String,
    val content: ContentItem,
    val cardWidth: Int,
    val cardHeight: Int,
    val title: String = content.title,
    val subtitle: String = "",
    val showImdbLabel: Boolean = false,
    val coverUrl: String,
    val progress: Int = 0,
    val maxProgress: Int = 0,
    var animate: Boolean = true,
    val horizontalDecorationGuide: Float,
    val verticalDecorationGuide: Float,
    val coverDecorationUrl: String = "",
    override val presenterType: Int,
    override var description: String,
    private val now: Long = 0L,
    val timeDetails: String = "",
    val npvrLatestRecordingTime: String = "",
    val npvrNumberOfRecordings: String = "",
    @StringRes val npvrRecordingTypeRes: Int? = null,
    val onClick: ContentCallback<ContentItem, Unit>? = null,
    override val itemsPerRow: Int
) : ContentPresenter(id, presenterType, description), ContentPresenter.Item {
    /**
     * Each visibility below is computed once from constructor values, so it cannot follow later
     * changes in the content.
     */
    private val npvrVisibility = if (npvrNumberOfRecordings.isNotEmpty()) View.VISIBLE else View.GONE
    private val npvrRecordingTypeVisibility = if (npvrRecordingTypeRes != null) View.VISIBLE else View.GONE
    private val progressVisibility = if (progress > 0) View.VISIBLE else View.GONE
    private val imdbVisibility = if (showImdbLabel) View.VISIBLE else View.GONE
    /**
     * An empty title is INVISIBLE rather than GONE, so the title still takes its layout space.
     */
    private val titleVisibility = if (title.isEmpty()) View.INVISIBLE else View.VISIBLE

    /**
     * Only a TvProgram can be live, and it is checked at the construction-time now, which defaults
     * to 0L.
     */
    fun isLive(): Boolean {
        return content is TvProgram && content.isLiveAt(now)
    }

    /**
     * Property initializers run in declaration order; this one works because isLive reads only
     * constructor properties.
     */
    private val liveVisibility = if (isLive()) View.VISIBLE else View.GONE

    /**
     * Movie is checked first, so a movie is always Radial even when it has recordings. Otherwise
     * being live, having recordings or having a recording type each gives Linear. Example: a live
     * TvProgram gives Linear, and an unmatched item gives Radial.
     */
    fun getGradientStyle(): GradientPosition {
        return when {
            content is Movie -> GradientPosition.Radial
            isLive() -> GradientPosition.Linear
            npvrNumberOfRecordings.isNotEmpty() -> GradientPosition.Linear
            npvrRecordingTypeRes != null -> GradientPosition.Linear
            else -> GradientPosition.Radial
        }
    }

    /**
     * Content that is not a MixableItem leaves the mixable title null and its visibility GONE.
     */
    private val mixableItem = content as? MixableItem
    private val mixableVisibility = if (mixableItem?.mixableProduct != null) View.VISIBLE else View.GONE
    private val mixableTitle = mixableItem?.mixableTitle

    /**
     * description and animate are var yet take part here and in hashCode, so changing either one
     * changes equality and the hash of an item already stored in a hashed collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemModel) return false

        if (content != other.content) return false
        if (id != other.id) return false
        if (cardWidth != other.cardWidth) return false
        if (cardHeight != other.cardHeight) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (coverUrl != other.coverUrl) return false
        if (progress != other.progress) return false
        if (horizontalDecorationGuide != other.horizontalDecorationGuide) return false
        if (verticalDecorationGuide != other.verticalDecorationGuide) return false
        if (getGradientStyle().value != other.getGradientStyle().value) return false
        if (coverDecorationUrl != other.coverDecorationUrl) return false

        if (presenterType != other.presenterType) return false
        if (description != other.description) return false
        if (timeDetails != other.timeDetails) return false

        if (npvrLatestRecordingTime != other.npvrLatestRecordingTime) return false
        if (npvrNumberOfRecordings != other.npvrNumberOfRecordings) return false
        if (npvrRecordingTypeRes != other.npvrRecordingTypeRes) return false

        val thisLiveVisibility = if (isLive()) View.VISIBLE else View.GONE
        val otherLiveVisibility = if (other.isLive()) View.VISIBLE else View.GONE
        if (thisLiveVisibility != otherLiveVisibility) return false
        if (npvrVisibility != other.npvrVisibility) return false
        if (npvrRecordingTypeVisibility != other.npvrRecordingTypeVisibility) return false
        if (progressVisibility != other.progressVisibility) return false
        if (imdbVisibility != other.imdbVisibility) return false
        if (liveVisibility != other.liveVisibility) return false
        if (getGradientStyle() != other.getGradientStyle()) return false
        if (maxProgress != other.maxProgress) return false
        if (animate != other.animate) return false

        if (mixableTitle != other.mixableTitle) return false
        if (mixableVisibility != other.mixableVisibility) return false

        return true
    }

    /**
     * Mixes the same fields equals compares, with a multiplier of 31, so equal items hash equally.
     * A null recording type resource counts as 0.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + cardWidth
        result = 31 * result + cardHeight
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + progress
        result = 31 * result + horizontalDecorationGuide.hashCode()
        result = 31 * result + verticalDecorationGuide.hashCode()

        result = 31 * result + getGradientStyle().value.hashCode()
        result = 31 * result + coverDecorationUrl.hashCode()
        result = 31 * result + presenterType
        result = 31 * result + description.hashCode()
        result = 31 * result + timeDetails.hashCode()
        result = 31 * result + npvrLatestRecordingTime.hashCode()
        result = 31 * result + npvrNumberOfRecordings.hashCode()
        result = 31 * result + (npvrRecordingTypeRes ?: 0)
        result = 31 * result + (if (isLive()) View.VISIBLE else View.GONE)
        result = 31 * result + npvrVisibility
        result = 31 * result + npvrRecordingTypeVisibility
        result = 31 * result + progressVisibility
        result = 31 * result + imdbVisibility
        result = 31 * result + liveVisibility
        result = 31 * result + maxProgress
        result = 31 * result + animate.hashCode()

        result = 31 * result + getGradientStyle().hashCode()
        result = 31 * result + (mixableTitle?.hashCode() ?: 0)
        result = 31 * result + mixableVisibility
        return result
    }

    /**
     * Also prints fields that equals ignores, such as now, onClick and itemsPerRow.
     */
    override fun toString(): String {
        return "ContentCardPresenter(id=$id, content=$content, cardWidth=$cardWidth, cardHeight=$cardHeight, " +
            "title=$title, subtitle=$subtitle, showImdbLabel=$showImdbLabel, coverUrl=$coverUrl, " +
            "progress=$progress, maxProgress=$maxProgress, animate=$animate, " +
            "horizontalDecorationGuide=$horizontalDecorationGuide, verticalDecorationGuide=$verticalDecorationGuide, " +
            "coverDecorationUrl=$coverDecorationUrl, presenterType=$presenterType, description=$description, " +
            "now=$now, timeDetails=$timeDetails, npvrLatestRecordingTime=$npvrLatestRecordingTime, " +
            "npvrNumberOfRecordings=$npvrNumberOfRecordings, npvrRecordingTypeRes=$npvrRecordingTypeRes, " +
            "onClick=$onClick, itemsPerRow=$itemsPerRow)"
    }
}
