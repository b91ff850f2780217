package unnamed

/** The hero's description: the channel's or title's logo, the title and the chips under it. */
class SynopsisHeader(
    val imageUrl: String?,
    val title: String,
    val chips: List<ChipDataModel>,
) {
    /** What a screen reader says for the logo and the title: the title and the chips' texts. */
    fun accessibilityText(): String =
        (listOf(title) + chips.mapNotNull { (it as? TextChip)?.text }).filter { it.isNotBlank() }.joinToString(", ")
}

/** A chip of the hero's description (subtitle, age, live, IMDb score). */
abstract class ChipDataModel : BaseDataModel()

/** A chip that shows a text. */
abstract class TextChip(val text: String) : ChipDataModel()

/** The subtitle chip (genre, year, air time). */
class SynopsisSubtitleItem(text: String) : TextChip(text)

/** The age-rating chip. */
class AgeRatingItem(text: String) : TextChip(text)

/** The live chip of a program on air. */
class LiveBadge : ChipDataModel()
