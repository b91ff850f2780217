package dk.torletro.settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import dk.torletro.subscriptions.SubscriptionsRepositoryImpl
import dk.torletro.subscriptions.data.SubscriptionsRemoteDataSourceImpl
import dk.torletro.subscriptions.data.SubscriptionsService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.SubscriptionRepository

/** Subscriptions (J14): the stand-in's subscriptions of a user with two, kept in the preferences store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionsTest {
    private val backend = SignedInBackend("carl", "carl1234")

    @After
    fun stop() = backend.close()

    @Test
    fun listsTheUsersSubscriptionsAndTheChosenOne() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = SubscriptionRepository(context.getSharedPreferences("tvSubscriptions", 0), Gson())
        val source = SubscriptionsRemoteDataSourceImpl(backend.retrofit.create(SubscriptionsService::class.java))
        val repository = SubscriptionsRepositoryImpl(store) { source }

        val list = repository.getSubscriptions()
        assertEquals(listOf("svc-1003-home", "svc-1003-summer"), list.map { it.serviceId })
        assertEquals(listOf("Hjemme", "Sommerhus"), store.getSubscriptions().map { it.label })

        repository.setServiceId("svc-1003-summer")
        assertEquals("TV Lille", repository.getCurrentSubscription()!!.product)
    }
}
