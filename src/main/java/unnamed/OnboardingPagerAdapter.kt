/*
 * Inflates one page view per position on demand. instantiateItem returns the view itself, so the
 * pager's key object and the page view are the same object.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import yiuo.mobile.tv.R

/** The onboarding's pages in its pager: each page's picture, headline and text. */
class OnboardingPagerAdapter(private val context: Context, private val pages: List<OnboardingPage>) : PagerAdapter() {
    override fun getCount(): Int = pages.size

    /**
     * The identity check works because instantiateItem returns the inflated view as its key.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        // Inflated unattached (false) and added below, because the adapter must add the page to
        // the container itself.
        val view = LayoutInflater.from(context).inflate(R.layout.channelshop_onboarding_page, container, false)
        view.findViewById<ImageView>(R.id.onboardingImage).setImageResource(page.imageRes)
        view.findViewById<TextView>(R.id.onboardingTitle).setText(page.titleRes)
        view.findViewById<TextView>(R.id.onboardingText).setText(page.textRes)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The key is the page view, so the cast holds for every item made by instantiateItem.
        container.removeView(item as View)
    }
}
