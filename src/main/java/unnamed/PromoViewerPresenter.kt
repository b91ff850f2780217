/*
 * Turns a teasers section into a content presenter. Its bind attaches PromoViewerBinding, hands it
 * this presenter and applies it at once, so the pager gets the card adapter. The adapter builds
 * one card per item when the pager asks. It picks the title and image by item type, and shows the
 * rental label only when the movie-rentals feature is on. PromoViewerCreator builds the presenter
 * from a row's data package.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import coil.load
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.tvshow.TvShow
import dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector
import dk.torletro.navigation.ui.promoviewer.PromoViewerPresenterPromoCardViewAdapterSpecialInlinedInjectDefaultClosure
import org.koin.core.component.KoinComponent
import yiuo.mobile.tv.R

/**
 * The row of a teasers section: its items as promo cards in a pager that turns by itself, with a
 * dot for each card under it (content_presenter_promo_viewer, bound by [PromoViewerBinding]); a
 * card's tap hands its item to onClick.
 */
class PromoViewerPresenter(
    override val id: String,
    val items: List<ContentItem>,
    val onClick: (ContentItem) -> kotlin.Unit,
) : ContentPresenter(id, R.layout.content_presenter_promo_viewer) {

    /**
     * Made once per presenter, so rebinding the same presenter finds the same adapter and the
     * pager is left alone.
     */
    val adapter = PromoCardViewAdapter(items, onClick)

    override fun bind(view: View) {
        super.bind(view)
        val binding = PromoViewerBinding.bind(view)
        binding.setPresenter(this)
        // Applies the binding now rather than on a later frame, so the pager has its pages when
        // bind returns.
        binding.executePendingBindings()
    }

    /** The pages of the viewer: one promo card an item (content_presenter_promo_card). */
    class PromoCardViewAdapter(
        val items: List<ContentItem>,
        val onClick: (ContentItem) -> kotlin.Unit,
    ) : PagerAdapter(), KoinComponent {

        private val featureConfigReader: FeatureConfigReader by lazy(PromoViewerPresenterPromoCardViewAdapterSpecialInlinedInjectDefaultClosure(this))

        override fun getCount(): Int = items.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = items[position]
            val binding = PromoCardBinding.inflate(LayoutInflater.from(container.context), container)
            // A movie's teaser title wins over its own title; other items use their title.
            binding.title.text = (item as? Movie)?.teaser?.title ?: item.title
            // Each kind has its own fallback order. A movie tries its teaser background, then its
            // backdrop, then its cover. A show tries its backdrop, then its cover. Other kinds get
            // no image. For example, a movie without a teaser shows its backdrop.
            val imageUrl = when (item) {
                is Movie -> item.teaser?.background ?: item.backdropUrl ?: item.coverUrl
                is TvShow -> item.backdropUrl ?: item.coverUrl
                is TvProgram -> item.coverUrl
                else -> null
            }
            // A null or blank URL leaves the image empty and starts no load.
            if (imageUrl.isNullOrBlank()) binding.image.setImageDrawable(null) else binding.image.load(imageUrl)
            // A rental film is marked as such while the app rents films.
            val rental = item is Movie && item.isRental && featureConfigReader.read(CommonFeatureConfig.MovieRentals)
            binding.rentalLabel.visibility = if (rental) View.VISIBLE else View.GONE
            // The click hands over the item captured for this page, not a position.
            binding.root.setOnClickListener { onClick(item) }
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The cast matches instantiateItem, which returns the card's root view as the page
            // key.
            container.removeView(`object` as View)
        }
    }
}

/** A teasers section (template PromoCard) shows as the promo viewer. */
class PromoViewerCreator : RowPresenterCreator {
    /**
     * A section without onClick gets a no-op handler, so taps on its cards do nothing.
     */
    override fun create(data: RowPresenterSelector.DataPackage): ContentPresenter =
        PromoViewerPresenter(data.section.id, data.section.content, data.onClick ?: {})
}
