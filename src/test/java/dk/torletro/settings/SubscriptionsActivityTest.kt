/*
 * Runs SubscriptionsActivity with Koin's app modules and a subscriptions repository wired to a
 * signed-in user's Retrofit on a local BackendServer. The first test waits for the view model's
 * list and checks its order and the selected index, then checks that recreating the activity does
 * not add a second fragment. The second test swaps in a LoginManager that only records logout,
 * finds the logout button in the Compose semantics tree and clicks it. It then checks the login
 * state, the stored subscription and that the activity finishes. Each test sets the property and
 * starts Koin itself; stop undoes both and closes the backend.
 */
package dk.torletro.settings

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import dk.torletro.subscriptions.SubscriptionsRepositoryImpl
import dk.torletro.subscriptions.data.SubscriptionsRemoteDataSourceImpl
import dk.torletro.subscriptions.data.SubscriptionsService
import dk.torletro.subscriptions.ui.activity.SubscriptionsActivity
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel
import org.junit.After
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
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
import unnamed.EnvironmentHolder
import unnamed.LoginManager
import unnamed.SubscriptionRepository
import unnamed.SubscriptionsRepository
import unnamed.appModule01
import unnamed.appModule02
import unnamed.appModule03
import unnamed.appModule10
import unnamed.appModule15
import unnamed.appModule41
import yiuo.mobile.tv.R

/** Subscriptions: the subscriptions screen lists the stand-in's subscriptions, the chosen one first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionsActivityTest {
    /**
     * Signed in once per test, since JUnit builds a new instance for each test method.
     */
    private val backend = SignedInBackend("carl", "carl1234")

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        backend.close()
    }

    @Test
    fun listsTheSubscriptions() {
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = SubscriptionRepository(context.getSharedPreferences("tvSubscriptions", 0), Gson())
        // The current subscription id, which the assertions below expect first in the list and at
        // index 0.
        store.setCurrentSubscriptionId("svc-1003-summer")
        val source = SubscriptionsRemoteDataSourceImpl(backend.retrofit.create(SubscriptionsService::class.java))
        startKoin {
            androidContext(context)
            modules(appModule01, appModule02, appModule03, appModule10, appModule15, appModule41, module {
                // Only the subscriptions repository is overridden; every other binding comes from
                // the listed app modules.
                single<SubscriptionsRepository> { SubscriptionsRepositoryImpl(store) { source } }
            })
        }
        val controller = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup()
        val activity = controller.get()
        // single() also asserts that the activity hosts exactly one fragment after setup.
        val fragment = activity.supportFragmentManager.fragments.single()
        // A ViewModelProvider on the fragment uses the fragment's own ViewModelStore, so it
        // returns the fragment's existing SubscriptionsViewModel.
        val viewModel = ViewModelProvider(fragment)[SubscriptionsViewModel::class.java]
        val end = System.currentTimeMillis() + 10_000
        // Polls until the list is non-empty or ten seconds pass; a list still empty then fails the
        // assertion below.
        while (viewModel.subscriptions.value.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("svc-1003-summer", "svc-1003-home"), viewModel.subscriptions.value.map { it.serviceId })
        assertEquals(0, viewModel.selectedIndex)

        // Made anew (the phone turned), the activity keeps its one subscriptions screen.
        assertEquals(1, controller.recreate().get().supportFragmentManager.fragments.size)
    }

    /** The list's last item, the logout button, logs out (the current subscription is forgotten) and closes the screen. */
    @Test
    fun theLogoutButtonLogsOut() {
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = SubscriptionRepository(context.getSharedPreferences("tvSubscriptions", 0), Gson())
        store.setCurrentSubscriptionId("svc-1003-summer")
        val source = SubscriptionsRemoteDataSourceImpl(backend.retrofit.create(SubscriptionsService::class.java))
        var loggedOut = false
        // A dynamic proxy answers every LoginManager call with null; delegating to it supplies the
        // members the test does not override.
        val none = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginManager::class.java)) { _, _, _ -> null } as LoginManager
        val loginManager = object : LoginManager by none {
            // Reports logged in until logout has run.
            override fun isLoggedIn() = !loggedOut

            override suspend fun logout() {
                loggedOut = true
            }
        }
        startKoin {
            androidContext(context)
            modules(appModule01, appModule02, appModule03, appModule10, appModule15, appModule41, module {
                single<SubscriptionsRepository> { SubscriptionsRepositoryImpl(store) { source } }
                single<LoginManager> { loginManager }
            })
        }
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        val logout = context.getString(R.string.SettingsLogoutActionTitle)
        // The same walk as SettingsScreen: every Compose root under the decor view, then all its
        // nodes depth-first.
        fun roots(view: View): List<SemanticsNode> = listOfNotNull((view as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode) +
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        // The last match is the innermost clickable node whose subtree holds the logout text; it
        // is null until the list has been laid out.
        fun button() = roots(activity.window.decorView).flatMap { nodes(it) }.lastOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                nodes(n).any { logout in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        val end = System.currentTimeMillis() + 10_000
        while (button() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // Compose lays the list out when the window is drawn.
            activity.window.decorView.takeIf { it.width > 0 }?.let { d ->
                d.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(d.width, d.height, android.graphics.Bitmap.Config.ARGB_8888)))
            }
            Thread.sleep(20)
        }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the main-thread work the click posted, so the logout has finished before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loggedOut)
        assertEquals("", store.getCurrentSubscriptionId())
        // Closing the screen is part of the logout path.
        assertTrue(activity.isFinishing)
    }
}
