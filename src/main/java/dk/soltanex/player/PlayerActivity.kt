/*
 * Hosts the player screen. On creation it checks access, builds player arguments from either an
 * extra bundle or a view deep link, and starts the navigation graph or navigates to the player
 * fragment. The cast controller is started and stopped with the activity's visibility, and the
 * cast state listener is added in onResume and removed in onStop. The internal fields and
 * castController are read by same-package code such as checkCastState, and CastStateObserver
 * receives the activity itself.
 */
package dk.soltanex.player

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.navOptions
import com.google.android.gms.cast.framework.CastButtonFactory
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset
import dk.torletro.play.controls.PlayerControlsType
import org.koin.android.ext.android.inject
import unnamed.AccessCheck
import unnamed.AppLogger
import unnamed.CastController
import unnamed.CastMediaRouteDialogFactory
import unnamed.InsetsListener
import unnamed.PlayerEvent
import unnamed.addListener
import unnamed.remListener
import yiuo.mobile.tv.R

class PlayerActivity : AppCompatActivity() {

    /**
     * Koin injection is lazy, so the controller is resolved on its first use.
     */
    private val castControllerLazy by inject<CastController>()
    private val accessCheckLazy by inject<AccessCheck>()
    private var navController: NavController? = null
    internal var initialized = false
    internal var wasCastEnabled = false
    internal var pendingArguments: Bundle? = null

    /**
     * Lets same-package extension functions such as checkCastState reach the private lazy
     * controller.
     */
    internal val castController get() = castControllerLazy

    /**
     * A single instance is kept so that the same object added in onResume is the one removed in
     * onStop.
     */
    private val castSessionListener = CastStateObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When access is denied the activity finishes without a layout, but the insets step below
        // still runs because it sits outside this branch.
        if (!accessCheckLazy.isAllowed) {
            finish()
        } else {
            setContentView(R.layout.activity_player)
            val args = parseIntentArguments(intent)
            // A null result opens nothing, and for a malformed deep link parseIntentArguments has
            // already called finish.
            if (args != null) {
                openPlayer(args)
            }
        }

        // VANILLA_ICE_CREAM is API 35, so older devices get no insets listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setOnApplyWindowInsetsListener(InsetsListener())
        }
    }

    override fun onDestroy() {
        val fragmentManager = supportFragmentManager
            // Skip the lookup when the activity is only recreated for a configuration change.
            .takeUnless { isChangingConfigurations }

        // Only on a real destroy, this finds the first PlayerFragment among the nav host's child
        // fragments and dispatches ErrorEvent(0) to its event handler, and any missing link in the
        // chain makes the whole call a no-op.
        fragmentManager
            ?.findFragmentById(R.id.player_host_fragment)
            ?.childFragmentManager
            ?.fragments
            ?.firstOrNull { it is PlayerFragment }
            ?.let { it as PlayerFragment }
            ?.eventHandler?.dispatch(PlayerEvent.ErrorEvent(0))

        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.actions, menu)
        menu?.let {
            // Installs the cast button into the inflated menu item and gives its action view, used
            // as a MediaRouteButton, a custom dialog factory.
            val mediaRouteItem: MenuItem = CastButtonFactory.setUpMediaRouteButton(
                applicationContext,
                it,
                R.id.media_route_menu_item,
            )
            (mediaRouteItem.actionView as MediaRouteButton).setDialogFactory(CastMediaRouteDialogFactory())
        }

        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Back and up both end the whole activity instead of popping the player graph.
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        super.onSupportNavigateUp()
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        castController.castState addListener castSessionListener
    }

    override fun onStart() {
        super.onStart()
        castController.start()
    }

    override fun onStop() {
        super.onStop()
        castController.castState remListener castSessionListener
        castController.stop()
    }

    /**
     * The first call sets the graph with the arguments for its start destination. Later calls
     * navigate to playerFragment with launchSingleTop, so a player already on top is reused
     * instead of stacked.
     */
    internal fun openPlayer(arguments: Bundle?) {
        pendingArguments = arguments
        var navController = navController

        if (navController == null) {
            navController = Navigation.findNavController(this, R.id.player_host_fragment)
            navController.setGraph(R.navigation.player_nav_graph, arguments)
            this.navController = navController
        } else {
            navController.navigate(
                R.id.playerFragment,
                arguments,
                navOptions {
                    launchSingleTop = true
                },
            )
        }

        // wasCastEnabled only latches to true here and is never reset by this method.
        if (castController.isEnabled) {
            wasCastEnabled = true
        }
    }

    /**
     * Intents other than ACTION_VIEW carry a prebuilt bundle under the "PlayerArguments" key,
     * while view intents are parsed from the link's path.
     */
    internal fun parseIntentArguments(intent: Intent): Bundle? {
        if (intent.action != Intent.ACTION_VIEW) {
            return intent.getBundleExtra("PlayerArguments")
        } else {
            try {
                // The asset type and id follow the first path segment of the deep link.
                val mediaAsset = this.intent.data?.pathSegments?.drop(1) ?: return null

                // Example: for segments x/serie/a/b the list is [serie, a, b], giving
                // Episode("a/b"). For x/film/7 the list is [film, 7], giving Movie("7"). For
                // x/programserie/c the id is c.
                val asset = when (mediaAsset.firstOrNull()) {
                    "film" ->
                        TorletroMediaAsset.Movie(mediaAsset.last(), isAvailable = true)

                    "serie" ->
                        if (mediaAsset.size == 3) {
                            TorletroMediaAsset.Episode(
                                "${mediaAsset[1]}/${mediaAsset.last()}",
                                isAvailable = true,
                            )
                        } else {
                            TorletroMediaAsset.Episode(
                                mediaAsset.last(),
                                isAvailable = true,
                            )
                        }

                    "programserie" ->
                        TorletroMediaAsset.LiveTv(
                            mediaAsset.drop(1).first(),
                            isAvailable = true,
                        )

                    else ->
                        throw IllegalArgumentException("Asset type = ${mediaAsset.firstOrNull()}, id = ${mediaAsset.last()} not supported")
                }

                // Program series also get live controls that reuse the segment after the type as
                // their last argument. All other types get default controls.
                val controlType = if (mediaAsset.firstOrNull() == "programserie") {
                    PlayerControlsType.LiveTv(
                        asset,
                        true,
                        false,
                        mediaAsset[1],
                    )
                } else {
                    PlayerControlsType.Default(asset, true)
                }

                // The arguments are stored under the PlayerArguments class name.
                return Bundle().apply {
                    putParcelable(
                        PlayerFragment.PlayerArguments::class.java.name,
                        PlayerFragment.PlayerArguments(
                            playerControlsType = controlType,
                            enabledPlayerToolbar = true,
                        ),
                    )
                }
            } catch (ex: IllegalArgumentException) {
                // Reached for an unsupported type, whose message building still calls last(). A
                // link with one segment leaves an empty list, so that last() throws
                // NoSuchElementException instead. Either way the activity finishes and null is
                // returned.
                AppLogger.e(ex, "${Intent.ACTION_VIEW} ${ex.message}")
                finish()
            } catch (ex: NoSuchElementException) {
                AppLogger.e(ex, "${Intent.ACTION_VIEW} ${ex.message}")
                finish()
            }
        }

        // Reached only after one of the exceptions above has been caught.
        return null
    }
}
