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
import org.junit.Assert.assertEquals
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
import unnamed.SubscriptionRepository
import unnamed.SubscriptionsRepository
import unnamed.appModule01
import unnamed.appModule02
import unnamed.appModule03
import unnamed.appModule10
import unnamed.appModule15
import unnamed.appModule41

/** Subscriptions (J14): the subscriptions screen lists the stand-in's subscriptions, the chosen one first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionsActivityTest {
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
        store.setCurrentSubscriptionId("svc-1003-summer")
        val source = SubscriptionsRemoteDataSourceImpl(backend.retrofit.create(SubscriptionsService::class.java))
        startKoin {
            androidContext(context)
            modules(appModule01, appModule02, appModule03, appModule10, appModule15, appModule41, module {
                single<SubscriptionsRepository> { SubscriptionsRepositoryImpl(store) { source } }
            })
        }
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single()
        val viewModel = ViewModelProvider(fragment)[SubscriptionsViewModel::class.java]
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.subscriptions.value.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("svc-1003-summer", "svc-1003-home"), viewModel.subscriptions.value.map { it.serviceId })
        assertEquals(0, viewModel.selectedIndex)
    }
}
