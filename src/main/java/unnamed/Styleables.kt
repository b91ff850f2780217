package unnamed

import yiuo.mobile.tv.R

/** The attribute arrays that the details page's row views read from their styles. */
object Styleables {
    /** Chips of the hero's chips box: 0 fullStretch. */
    val CHIPS: IntArray get() = R.styleable.SynopsisChips

    /** A cast member's item: 0 border colour, 1 border width. */
    val castItem: IntArray get() = R.styleable.SynopsisCastItem

    /** An info table item: 0 the title's text appearance. */
    val infoItem: IntArray get() = R.styleable.SynopsisInfoItem

    /** A text info item: 0 the value's text appearance. */
    val textInfoItem: IntArray get() = R.styleable.SynopsisTextInfoItem

    /** The IMDb chip's text appearances: 0 default, 1 scale, 2 score, 3 votes. */
    val APPEARANCE: IntArray get() = R.styleable.SynopsisChipsAppearance

    /** An image info item: 0 the image's height. */
    val imageInfoItem: IntArray get() = R.styleable.SynopsisImageInfoItem

    /** The text row: 0 value appearance, 1 label appearance. */
    val TEXT_DESCRIPTION: IntArray get() = R.styleable.SynopsisTextDescription

    /** The info table: 0 span count, 1 divider padding, 2 divider colour, 3 divider size. */
    val infoTable: IntArray get() = R.styleable.SynopsisInfoTable

    /** The IMDb info item: 0 its icon. */
    val imdbInfoItem: IntArray get() = R.styleable.SynopsisImdbInfoItem

    /** The hero's progress: 0 track colour, 1 progress colour, 2 thickness. */
    val PROGRESS: IntArray get() = R.styleable.SynopsisProgress

    /** The hero: 0 the progress row's bias. */
    val mobileHero: IntArray get() = R.styleable.SynopsisMobileHero

    /** The action bar: 0 icons only, 1 horizontal padding, 2 vertical padding. */
    val ButtonActionBar: IntArray get() = R.styleable.SynopsisButtonActionBar

    /** An action button: 0 stroke colour, 1 stroke width, 2 icon size, 3 stroked, 4 tint, 5 text colour, 6 label. */
    val ActionButton: IntArray get() = R.styleable.SynopsisActionButton

    /** A content tile: 0 corner radius, 1 borders, 2 stroke colour, 3 stroke width, 4 subtitle and 5 title appearance. */
    val ContentTileStyleable: IntArray get() = R.styleable.SynopsisContentTile

    /** An episode row: 0 image ratio, 1 image height, 2 inline description, 3 info icon, 4 image, 5 text and 6 title appearance. */
    val mobileContent: IntArray get() = R.styleable.SynopsisMobileContent

    /** The cast row: 0 gap width, 1 list margin, 2 title margin, 3 gap height. */
    val castList: IntArray get() = R.styleable.SynopsisCastList

    /** A tab: 0 stretch, 1 indicator colour, 2 indicator height, 3 height. */
    val TAB_SELECTOR_ITEM: IntArray get() = R.styleable.SynopsisTabSelectorItem

    /** A season of the TV season selector: 0 text scale, 1 text appearance, 2 selected and 3 activated colour. */
    val SEASON_SELECTOR_ITEM: IntArray get() = R.styleable.SynopsisSeasonSelectorItem

    /** The TV season selector: 0 fade colour, 1 end fade, 2 backdrop colour, 3 start fade. */
    val SEASON_SELECTOR: IntArray get() = R.styleable.SynopsisSeasonSelector

    /** The error row: 0 the retry button's label, 1 the gap above it, 2 the message's text appearance. */
    val errorView: IntArray get() = R.styleable.SynopsisError
}
