/*
 * Test harness that boots the app's main navigation in Robolectric with a signed-in user and reads
 * the Compose pages through their semantics trees. open() must be called first. It turns off the
 * PlayApi flag, points the base URL property at the backend and stores the current subscription.
 * It then starts Koin with app modules plus overrides wired to the backend's signed-in Retrofit,
 * builds the activity and navigates to settings. The query helpers walk every Compose root in the
 * window, flatten the semantics nodes and collect texts and click actions; click, back and waitFor
 * pump the main looper and draw the window between checks. close() must run after each test.
 */
package dk.torletro.settings

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.torletro.device.api.DeviceRepositoryImpl
import dk.torletro.device.api.data.DeviceApiService
import dk.torletro.device.api.data.PlayDeviceApiService
import dk.torletro.navigation.MainNavigationActivity
import dk.torletro.navigation.MainNavigationFragment
import dk.torletro.navigation.api.model.NavigationItem
import dk.torletro.navigation.ui.ContentFragment
import dk.torletro.settings.model.SettingsPageId
import dk.torletro.subscriptions.SubscriptionsRepositoryImpl
import dk.torletro.subscriptions.data.SubscriptionsRemoteDataSourceImpl
import dk.torletro.subscriptions.data.SubscriptionsService
import dk.torletro.userInfo.data.network.UserInfoService
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceInfoProvider
import unnamed.DeviceRepository
import unnamed.EnvironmentHolder
import unnamed.EventListener
import unnamed.FeatureConfig
import unnamed.FeatureConfigRepository
import unnamed.FeaturePreferences
import unnamed.MediaSessionHolder
import unnamed.PlatformInfo
import unnamed.SubscriptionRepository
import unnamed.SubscriptionsRepository
import unnamed.appModule01
import unnamed.appModule02
import unnamed.appModule03
import unnamed.appModule10
import unnamed.appModule11
import unnamed.appModule15
import unnamed.appModule16
import unnamed.appModule35
import unnamed.appModule40
import unnamed.appModule41
import unnamed.appModule42

/**
 * The main navigation against the stand-in with a user (anna unless given) signed in, its settings opened from the bottom
 * bar, and what the Compose pages show. (koin-compose keeps the first Koin's root scope for the
 * process, so a test class drives one such screen.)
 */
class SettingsScreen(private val user: String = "anna", password: String = "anna1234", private val subscription: String = "svc-1001") : AutoCloseable {
    /**
     * Signs in during construction, so the backend is running and holds a token before open() is
     * called.
     */
    val backend = SignedInBackend(user, password)
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Assigned by open(); any query before that throws because the property is lateinit.
     */
    lateinit var activity: MainNavigationActivity

    override fun close() {
        // Koin is stopped first so that the next test's startKoin does not meet an already started
        // context.
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        backend.close()
    }

    /** Every Compose root in the window, the pages' own inside the bottom bar's. */
    private fun roots(view: View): List<SemanticsNode> = listOfNotNull((view as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode) +
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()

    /**
     * Depth-first with each parent before its children, so taking the last match picks the
     * innermost node.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Uses unmerged trees, so texts and click actions stay on the nodes that declare them.
     */
    private fun all() = roots(activity.window.decorView).flatMap { nodes(it) }

    /**
     * A node without a Text property yields an empty list, so text-less nodes add nothing to
     * texts().
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun texts() = all().flatMap { it.texts() }

    fun string(id: Int): String = context.getString(id)

    private fun idle() {
        // Advances the paused main looper by 50 ms of simulated time, running the tasks that fall
        // due, frame callbacks included.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        // Frames pass and the window is drawn: Compose lays out the pages' views then.
        activity.window.decorView.takeIf { it.width > 0 }?.let { d ->
            d.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(d.width, d.height, android.graphics.Bitmap.Config.ARGB_8888)))
        }
        // Real time for work on background threads, such as network calls, which the looper does
        // not drive.
        Thread.sleep(20)
    }

    /**
     * Polls check until it returns true, treating a thrown exception as false (for example a
     * lookup before the views exist). After 15 seconds it throws an AssertionError naming what.
     */
    fun waitUntil(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!runCatching(check).getOrDefault(false)) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle()
        }
    }

    /**
     * The description is built once, when the wait starts, so a timeout message shows what the
     * screen held then; if reading the texts throws, the description shows null.
     */
    fun waitFor(vararg text: String) =
        waitUntil("${text.toList()} in ${runCatching { texts() }.getOrNull()}") { texts().containsAll(text.toList()) }

    /** The clickable nodes that hold [text], outermost first. */
    fun clickables(text: String) = all().filter { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { text in it.texts() }
    }

    fun click(text: String) {
        // The last clickable node in depth-first order is the innermost one holding the text, and
        // its OnClick is invoked directly. With no match, last() throws NoSuchElementException.
        clickables(text).last().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Back to the page before, which shows [text]. */
    fun back(text: String) {
        // Pops the navigation back stack directly rather than sending a back press, then waits for
        // the earlier page's text.
        activity.navController!!.popBackStack()
        waitFor(text)
    }

    /**
     * Flattens the fragment tree depth-first, each fragment before its child fragments.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /**
     * Returns the last fragment of type F in that order, or null when there is none.
     */
    private inline fun <reified F : Fragment> find(): F? =
        fragments(activity.supportFragmentManager.fragments).filterIsInstance<F>().lastOrNull()

    /** The main navigation as the start leaves it, then the bottom bar's settings item. */
    fun open(): SettingsScreen {
        @Suppress("UNCHECKED_CAST")
        val features = FeatureConfigRepository(
            listOf(CommonFeatureConfig.PlayApi as FeatureConfig<Any>),
            FeaturePreferences(context.getSharedPreferences("feature_configs", 0))
        )
        // Written before Koin and the activity start, so anything reading the flag during startup
        // sees it off.
        features.write(CommonFeatureConfig.PlayApi, false)
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.server.baseUrl())
        // Stores the chosen subscription id in tvSubscriptions preferences, so the subscription
        // repository reports it as current.
        val store = SubscriptionRepository(context.getSharedPreferences("tvSubscriptions", 0), Gson())
        store.setCurrentSubscriptionId(subscription)
        val source = SubscriptionsRemoteDataSourceImpl(backend.retrofit.create(SubscriptionsService::class.java))
        // Koin is global for the process, so close() must stop it before another screen opens.
        startKoin {
            androidContext(context)
            modules(appModule01, appModule02, appModule03, appModule10, appModule11, appModule15, appModule16, appModule35,
                appModule40, appModule41, appModule42, module {
                    // The signed-in user's calls (the backend's Retrofit carries the token; the app's login is not run).
                    single<UserInfoService> { backend.retrofit.create(UserInfoService::class.java) }
                    // The lambda always returns the single source built above, which uses the
                    // signed-in Retrofit.
                    single<SubscriptionsRepository> { SubscriptionsRepositoryImpl(store) { source } }
                    single<DeviceRepository> {
                        DeviceRepositoryImpl(
                            backend.retrofit.create(DeviceApiService::class.java),
                            backend.retrofit.create(PlayDeviceApiService::class.java), features, Gson()
                        )
                    }
                    single<MediaSessionHolder> { DeviceInfoProvider(context, context.getSharedPreferences("device", 0), PlatformInfo(context)) }
                    // Tracked events are discarded.
                    single<EventListener> { object : EventListener { override fun track(event: unnamed.BaseEvent) {} } }
                    // Server time is taken from the local clock.
                    single<unnamed.ServerClock> { object : unnamed.ServerClock { override fun currentTimeMillis() = System.currentTimeMillis() } }
                })
        }
        activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        // The navigation below needs both the home ContentFragment's view and the NavController.
        waitUntil("home page") { find<ContentFragment>()?.view != null && activity.navController != null }
        val navigation = find<MainNavigationFragment>()!!.viewModel
        // Navigation waits until the bottom bar's menu items include the settings entry.
        waitUntil("settings in the bottom bar") { navigation.menuItems.value.any { it.id == NavigationItem.GUID_SETTINGS } }
        navigation.navigateTo(activity.navController!!, NavigationItem.GUID_SETTINGS, activity)
        // The root page: the signed-in user above the pages.
        waitFor(user, string(SettingsPageId.Account.titleResId))
        // Returns the screen itself so tests can write with(screen.open()).
        return this
    }
}
