package dk.torletro.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.torletro.device.api.DeviceRepositoryImpl
import dk.torletro.device.api.data.DeviceApiService
import dk.torletro.device.api.data.PlayDeviceApiService
import dk.torletro.settings.model.SettingsPageArgs
import dk.torletro.settings.model.SettingsPageId
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DeviceInfoProvider
import unnamed.DeviceRepository
import unnamed.EventListener
import unnamed.FeatureConfig
import unnamed.FeatureConfigRepository
import unnamed.FeaturePreferences
import unnamed.MediaSessionHolder
import unnamed.PlatformInfo
import unnamed.Tracker
import unnamed.EnvironmentHolder
import unnamed.SubscriptionRepository
import unnamed.SubscriptionsRepository
import unnamed.appModule01
import unnamed.appModule02
import unnamed.appModule03
import unnamed.appModule10
import unnamed.appModule11
import unnamed.appModule15
import unnamed.appModule40
import unnamed.appModule41
import dk.torletro.subscriptions.SubscriptionsRepositoryImpl
import dk.torletro.subscriptions.data.SubscriptionsRemoteDataSourceImpl
import dk.torletro.subscriptions.data.SubscriptionsService
import yiuo.mobile.tv.R

/** Settings (J12): settingsPageFragment of the app's graph lists the pages; account opens the active devices and account info pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsPageFragmentTest {
    private val backend = SignedInBackend("anna", "anna1234")
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        backend.close()
    }

    private fun root(activity: FragmentActivity): SemanticsNode {
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(activity: FragmentActivity) =
        nodes(root(activity)).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun waitFor(activity: FragmentActivity, text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (runCatching { text in texts(activity) }.getOrDefault(false)) return
            Thread.sleep(20)
        }
        throw AssertionError("'$text' not shown: ${runCatching { texts(activity) }.getOrNull()}")
    }

    private fun click(activity: FragmentActivity, text: String) {
        val node = nodes(root(activity)).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                nodes(n).any { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun openSettings(): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        val features = FeatureConfigRepository(
            listOf(CommonFeatureConfig.PlayApi as FeatureConfig<Any>),
            FeaturePreferences(context.getSharedPreferences("feature_configs", 0))
        )
        features.write(CommonFeatureConfig.PlayApi, false)
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.server.baseUrl())
        val store = SubscriptionRepository(context.getSharedPreferences("tvSubscriptions", 0), Gson())
        store.setCurrentSubscriptionId("svc-1001")
        val source = SubscriptionsRemoteDataSourceImpl(backend.retrofit.create(SubscriptionsService::class.java))
        startKoin {
            androidContext(context)
            modules(appModule01, appModule02, appModule03, appModule10, appModule11, appModule15, appModule40, appModule41, module {
                single<SubscriptionsRepository> { SubscriptionsRepositoryImpl(store) { source } }
                single<DeviceRepository> {
                    DeviceRepositoryImpl(
                        backend.retrofit.create(DeviceApiService::class.java),
                        backend.retrofit.create(PlayDeviceApiService::class.java), features, Gson()
                    )
                }
                single<MediaSessionHolder> { DeviceInfoProvider(context, context.getSharedPreferences("device", 0), PlatformInfo(context)) }
                single<Tracker> { object : EventListener { override fun track(event: unnamed.BaseEvent) {} } }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph)
        graph.setStartDestination(R.id.settingsPageFragment)
        host.navController.graph = graph
        return activity
    }

    @Test
    fun listsPagesAndOpensActiveDevices() {
        val activity = openSettings()
        val account = context.getString(SettingsPageId.Account.titleResId)
        waitFor(activity, account)
        assertTrue(context.getString(R.string.SettingsLogoutActionTitle) in texts(activity))

        click(activity, account)
        val activeDevices = context.getString(R.string.SettingsManageAccountActiveDevices)
        waitFor(activity, activeDevices)
        click(activity, activeDevices)
        waitFor(activity, context.getString(R.string.SettingsManageAccountActiveDevicesDescription))

        // Settings opened at account info show the stand-in's label of the user's current
        // subscription and this device.
        (activity.supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment).navController.navigate(
            R.id.settingsPageFragment,
            android.os.Bundle().apply { putParcelable("settingsPageArgs", SettingsPageArgs(pageId = SettingsPageId.Account.AccountInfo)) }
        )
        waitFor(activity, "Hjemme")
        assertTrue(context.getString(R.string.account_info_device_name) in texts(activity))
    }
}
