/*
 * Login screen that waits until its view is laid out, then animates the logo from the splash
 * logo's size and position back to its own place, fades in a child VideoBackgroundFragment and
 * calls SplashNotifier.notifyReady. The companion's helpers read the binding and the video
 * fragment, so they must run between onViewCreated and onDestroyView.
 */
package dk.torletro.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import unnamed.FragmentLoginBinding
import unnamed.LogInClickListener
import unnamed.LoginViewModel
import unnamed.NavigationListener
import unnamed.SplashNotifier
import unnamed.SplashViewModel
import unnamed.VideoBackgroundFragment
import unnamed.ViewUtils
import yiuo.mobile.tv.R

class LoginFragment : Fragment() {

    private lateinit var videoBackgroundFragment: VideoBackgroundFragment
    /**
     * Non-null only between onCreateView and onDestroyView; every !! read in this class relies on
     * that window.
     */
    private var binding: FragmentLoginBinding? = null
    private val disposables = CompositeDisposable()

    private val loginViewModel: LoginViewModel by inject()
    private val splashViewModel: SplashViewModel by inject()

    init {
        postponeEnterTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding!!

        view.requestApplyInsets()

        // After a restore the child manager has already recreated the video fragment in its
        // container, so it is looked up instead of added; the cast throws if none is found.
        videoBackgroundFragment = if (savedInstanceState != null) {
            childFragmentManager.findFragmentById(R.id.videoBackgroundContainer) as VideoBackgroundFragment
        } else {
            VideoBackgroundFragment().also { fragment ->
                fragment.arguments = Bundle().apply { putInt("VIDEO_RES_KEY", R.raw.login_video) }
                // commitNow applies the add and hide at once, so isHidden is already true when
                // animateSplashLogo checks it.
                childFragmentManager.commitNow {
                    add(R.id.videoBackgroundContainer, fragment, null)
                    // Hidden until the splash logo animation starts.
                    hide(fragment)
                }
            }
        }

        binding.newUserView.setOnClickListener(NavigationListener(0, this))
        binding.logInButton.setOnClickListener(LogInClickListener(this))

        requireView().apply {
            // The animation reads layout params and parent padding, so it runs now only when no
            // layout is pending; otherwise it waits for the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                // Already laid out
                animateSplashLogo(this@LoginFragment)
                SplashNotifier.notifyReady(this@LoginFragment)
            } else {
                // Not laid out yet
                addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so the animation and notification happen once, not on
                            // every later layout change.
                            v.removeOnLayoutChangeListener(this)
                            animateSplashLogo(this@LoginFragment)
                            SplashNotifier.notifyReady(this@LoginFragment)
                        }
                    })
            }
        }
    }

    companion object {

        private fun animateSplashLogo(fragment: LoginFragment) {
            val binding = fragment.binding!!
            // Throws if the fragment has no arguments Bundle; missing keys below fall back to 0.
            val args = fragment.arguments
                ?: throw IllegalStateException("Use newInstance() factory method to provide arguments")

            val splashLogoFullWidth = fragment.resources.getDimensionPixelSize(R.dimen.splash_screen_logo_width)
            val splashLogoFullHeight = fragment.resources.getDimensionPixelSize(R.dimen.splash_screen_logo_height)
            val splashLogoViewCenter = args.getInt("ARG_SPLASH_LOGO_VIEW_CENTER", 0)
            val splashLogoWidth = args.getInt("ARG_SPLASH_LOGO_WIDTH", 0)

            binding.logoView.apply {
                // Scale the logo to the splash screen logo's width.
                val scale = splashLogoWidth.toFloat() / splashLogoFullWidth
                scaleX = scale
                scaleY = scale

                // Adjust the vertical logo position to make it center on top of the splash screen logo.
                val logoContainer = this.parent as View
                val center = splashLogoViewCenter - logoContainer.paddingTop
                val currentTopMargin = (layoutParams as ViewGroup.MarginLayoutParams).topMargin
                // Puts the centre of a full-height logo at the splash centre: with centre 500,
                // padding 50, top margin 100 and full height 200, translationY = 450 - 100 - 100 =
                // 250.
                translationY = center - currentTopMargin - splashLogoFullHeight / 2f
                ViewUtils.setVisible(this, true)

                // Animate it back to its normal position.
                animate()
                    .setInterpolator(DecelerateInterpolator())
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(800)
                    .start()
            }

            // Only a hidden video fragment is shown, so one that is already visible after a
            // restore is not faded in again.
            fragment.videoBackgroundFragment.apply { if (isHidden) showVideoColdStart(fragment.childFragmentManager) }
        }

        /**
         * Fades in with fade_in and out with fade_out, with no pop animations; allowing state loss
         * lets this run from a layout callback even after state is saved.
         */
        private fun VideoBackgroundFragment.showVideoColdStart(manager: FragmentManager) {
            manager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
                .show(this)
                .commitNowAllowingStateLoss()
        }
    }
}
