/*
 * Shows the detail screen for one channel: the detail page fragments swap inside one container,
 * and a bottom buttons fragment sits below them. ChannelDetailsViewModel carries the channel, the
 * page index, the subchannel and the page state across recreation. onCreate adds the first page
 * once, then wires up several pieces: the cover image with a top bar that fades in on scroll, the
 * logo load that starts the shared-element transition, the loading and retry container, and
 * observers for back, forward and page-state events. A forward event replaces the page and pushes
 * it on the back stack. Back steps the page index down, and the super call pops the fragment.
 */
package dk.torletro.tvuniverse.channelshop.channel_details

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import dk.torletro.tvuniverse.channelshop.ChannelShopBaseActivity
import dk.torletro.tvuniverse.channelshop.animation.LoadingAndConnectionRetryComponentView
import dk.torletro.tvuniverse.channelshop.api.models.Channel
import dk.torletro.tvuniverse.channelshop.tracking.ChannelshopTracking
import dk.torletro.tvuniverse.TVUniverseApplication
import unnamed.ChannelShopTrackingEvent
import unnamed.ChannelDetailsViewModel
import unnamed.ChannelDetailsViewModelFactory
import unnamed.ChannelshopActivityDetailOverviewBinding
import unnamed.DetailsBottomButtonsFragment
import unnamed.DetailsExtraFragment
import unnamed.DetailsInfoFragment
import unnamed.DetailsOverviewFragment
import unnamed.DetailsPageFragment
import unnamed.EventObserver
import unnamed.ImageLoader
import com.squareup.picasso.Callback
import unnamed.ToastHelper
import unnamed.ViewTransitions
import yiuo.mobile.tv.R

class ChannelDetailsActivity : ChannelShopBaseActivity() {

    companion object {
        private const val KEY_STATE_PAGE_INDEX = "KEY_STATE_PAGE_INDEX"
        private const val KEY_STATE_SUBCHANNEL = "KEY_STATE_SUBCHANNEL"

        /**
         * Only indices 0, 1 and 2 have a page, so any index coming from forwardPressed must stay
         * in that range or this throws.
         */
        private fun createPage(page: Int): DetailsPageFragment = when (page) {
            0 -> DetailsOverviewFragment()
            1 -> DetailsInfoFragment()
            2 -> DetailsExtraFragment()
            else -> throw IndexOutOfBoundsException("No page can match the index: $page")
        }
    }

    private lateinit var binding: ChannelshopActivityDetailOverviewBinding
    private lateinit var viewModel: ChannelDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpLayout()

        binding = DataBindingUtil.setContentView(this, R.layout.channelshop_activity_detail_overview)
        binding.lifecycleOwner = this
        viewModel = ViewModelProviders.of(
            this,
            ChannelDetailsViewModelFactory(this)
        ).get(ChannelDetailsViewModel::class.java)

        // On recreation the fragment manager restores the fragments itself, so marking the view
        // model initialized stops the block below from adding duplicates. If no index was saved,
        // getInt falls back to 0.
        savedInstanceState?.let {
            // Activity has been recreated - don't set any fragment and only restore instance state data
            viewModel.initialized = true
            viewModel.pageIndex.value = it.getInt(KEY_STATE_PAGE_INDEX)
            // A null result here means no subchannel was saved, because onSaveInstanceState skips
            // null values.
            viewModel.subchannel.value = it.getSerializable(KEY_STATE_SUBCHANNEL) as Channel?
        }

        // A page can only ever be set once using this
        if (!viewModel.initialized) {
            // The look-at-channel event is tracked only on first creation, never on recreation.
            ChannelshopTracking.trackChannelEvent(ChannelshopTracking.LOOK_AT_CHANNEL, viewModel.channel)

            val detailsPage = createPage(0)
            val bottomButtonFragment = DetailsBottomButtonsFragment()
            // Each fragment is tagged with its class's simple name, the same naming the forward
            // handler uses for back stack entries.
            supportFragmentManager.beginTransaction()
                .add(binding.detailsContainer.id, detailsPage, detailsPage::class.java.simpleName)
                .add(
                    binding.bottomButtonsContainer.id,
                    bottomButtonFragment,
                    bottomButtonFragment::class.java.simpleName
                )
                .commit()

            viewModel.initialized = true
        }

        binding.viewModel = viewModel

        // Don't show cover image if no url is specified
        val cmsData = viewModel.channel.cmsData
        // The cover image and the scroll fade are set up only when the channel has a cover URL;
        // otherwise the top bar keeps its layout background.
        cmsData.imgCover?.let {
            val toBeAnimatedHeight = resources.getDimension(viewModel.dimens.expandedHeightRes).toInt()
            val rootHeight = resources.getDimension(viewModel.dimens.collapsedHeightRes).toInt()

            ImageLoader.getInstance().picasso.load(it)
                .into(binding.coverImage, null)

            // The listener passes the expanded height minus the collapsed height to
            // updateTopBarAlpha, so the fade completes once the user has scrolled that far.
            val gradientListener = ScrollChangeListener(toBeAnimatedHeight, rootHeight, this)
            binding.detailsContainerScroller.viewTreeObserver.addOnScrollChangedListener(gradientListener)

            // This sets the starting alpha right away; for example, scrollY 0 gives alpha 0.
            updateTopBarAlpha(toBeAnimatedHeight - rootHeight)
        }

        // LogoLoadCallback runs the shared-element transition on both success and error, so a
        // missing logo does not stall the transition.
        ImageLoader.getInstance().picasso.load(viewModel.channel.channelLogo).into(
            binding.channelTopLogo,
            LogoLoadCallback(this)
        )

        // The loading container is given the details container to swap and the close button to
        // toggle as the state changes.
        binding.loadingContainer.apply {
            addSwapView(binding.detailsContainer)
            setTryAgainListener(RetryClickListener(this@ChannelDetailsActivity))
            addToggleViews(binding.closeButton)
        }

        binding.closeButton.setOnClickListener(CloseClickListener(this))

        viewModel.backPressed.observe(this, EventObserver<Boolean> {
            onBackPressed()
        })

        // The event value is the target page index, which createPage turns into a fragment. Adding
        // it to the back stack lets the super call in onBackPressed pop it.
        viewModel.forwardPressed.observe(this, EventObserver<Int> {
            val newPage = createPage(it)
            val newPageName = newPage::class.java.simpleName
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in_with_delay, R.anim.fade_out, R.anim.fade_in_with_delay, R.anim.fade_out)
                .replace(binding.detailsContainer.id, newPage, newPageName)
                .addToBackStack(newPageName)
                .commit()
        })

        viewModel.pageState.observe(this, PageStateObserver(this))
    }

    /**
     * Only values that are not null are written, which matches the null handling in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Save the index of the page that was selected
        val pageIndex = viewModel.pageIndex.value
        pageIndex?.let {
            outState.putInt(KEY_STATE_PAGE_INDEX, it)
        }
        val subchannel = viewModel.subchannel.value
        subchannel?.let {
            outState.putSerializable(KEY_STATE_SUBCHANNEL, it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // Back is blocked while loading and only shows a toast.
        if (binding.loadingContainer.isLoading()) {
            ToastHelper.show(this, getString(R.string.still_loading))
            return
        }

        // Step the page index back; the fragment back stack is popped by the super call
        if (viewModel.currentPage() != 0) {
            // For example, page 2 becomes 1 before the fragment back stack is popped.
            viewModel.pageIndex.value = viewModel.currentPage() - 1
            viewModel.navigate(true)
        }
        super.onBackPressed()
    }

    /**
     * Closes with the exit transition and sets no result, unlike page state 3.
     */
    private class CloseClickListener(private val activity: ChannelDetailsActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.finishAfterTransition()
        }
    }

    /**
     * The state value is read as Int?: 1 shows loading, 0 shows content, 2 shows retry with a
     * toast, and 3 completes the flow. Null and any other value change nothing.
     */
    private class PageStateObserver<T>(private val activity: ChannelDetailsActivity) : Observer<T> {
        override fun onChanged(t: T) {
            when (t as Int?) {
                1 -> activity.binding.loadingContainer.showLoading()
                0 -> activity.binding.loadingContainer.showContent()
                2 -> {
                    activity.binding.loadingContainer.showTryAgain()
                    Toast.makeText(activity, R.string.channelshop_reload_error, Toast.LENGTH_SHORT).show()
                }
                3 -> {
                    // The product name comes from the subchannel if one is set, else from the
                    // channel, and the code throws if neither has one.
                    TVUniverseApplication.instance.getTracker().track(
                        ChannelShopTrackingEvent(
                            "Add Channel/Service",
                            activity.viewModel.subchannel.value?.productName
                                ?: activity.viewModel.channel.productName
                                ?: throw Exception("Cannot get productName"),
                            60, null, null, null
                        )
                    )
                    // The caller receives RESULT_OK with the view model's config under
                    // "channelShopConfig".
                    val resultIntent = Intent()
                    val config = activity.viewModel.config
                    resultIntent.putExtra("channelShopConfig", config)

                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finishAfterTransition()
                }
            }
        }
    }

    /**
     * Retry asks the view model to reload; its outcome returns through pageState.
     */
    private class RetryClickListener(private val activity: ChannelDetailsActivity) : LoadingAndConnectionRetryComponentView.TryAgainListener {
        override fun onTryAgain() {
            activity.viewModel.reload()
        }
    }

    /**
     * Both outcomes run the same transition, so the screen continues whether or not the image
     * loads.
     */
    private class LogoLoadCallback(private val activity: ChannelDetailsActivity) : Callback {
        override fun onSuccess() {
            ViewTransitions.transitionSharedElement(activity, activity.binding.channelTopLogo)
        }

        override fun onError(e: Exception) {
            ViewTransitions.transitionSharedElement(activity, activity.binding.channelTopLogo)
        }
    }

    // Make top bar progressively more opaque based on the users scroll position
    private fun updateTopBarAlpha(toBeAnimatedHeight: Int) {
        // For example, scrollY 150 with a height of 300 gives 0.5, which becomes alpha 127. Values
        // above 1 are clamped, so the bar stays fully opaque past that height.
        val animationProgression = binding.detailsContainerScroller.scrollY * 1f / toBeAnimatedHeight
        val animationClamped = if (animationProgression > 1) 1f else animationProgression

        // A new drawable is built on every call using the top bar color, and only its alpha
        // varies.
        val topBarAlphaDrawable = ColorDrawable()
        topBarAlphaDrawable.color = ContextCompat.getColor(this, R.color.channelshop_top_bar_background)

        topBarAlphaDrawable.alpha = (animationClamped * 255).toInt()
        binding.opaticTopBar.background = topBarAlphaDrawable
    }

    /**
     * Holds both heights fixed from onCreate and recomputes the fade on every scroll of the view
     * tree.
     */
    private class ScrollChangeListener(
        private val toBeAnimatedHeight: Int,
        private val rootHeight: Int,
        private val activity: ChannelDetailsActivity
    ) : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            val toBeAnimatedHeightDelta = toBeAnimatedHeight - rootHeight
            activity.updateTopBarAlpha(toBeAnimatedHeightDelta)
        }
    }
}
