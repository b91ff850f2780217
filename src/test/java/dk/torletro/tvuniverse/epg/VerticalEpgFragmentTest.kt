package dk.torletro.tvuniverse.epg

import dk.torletro.app.TestUserInfo
import dk.torletro.app.goOnline
import dk.torletro.app.startWorkManager
import dk.torletro.app.allFragments
import dk.torletro.app.waitForScreen
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dk.torletro.navigation.MainNavigationActivity
import dk.torletro.settings.SignedInBackend
import dk.torletro.tvuniverse.epg.view.DatePickerView
import dk.torletro.userInfo.model.UserInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.EnvironmentHolder
import unnamed.EpgRepository
import unnamed.UserInfoRepository
import unnamed.appModule02
import unnamed.appModule15
import unnamed.appModule16
import unnamed.appModule25
import unnamed.appModule26
import unnamed.appModule27
import unnamed.appModule30
import unnamed.appModule31
import unnamed.appModule32
import unnamed.appModule33
import unnamed.appModule36
import yiuo.mobile.tv.R
import java.util.Date

/**
 * The bottom bar's TV guide opens VerticalEpgFragment, which shows the signed-in user's
 * channels with the programs of today's TV day from the backend stand-in, and another day after a
 * tap in its date picker; a program's tap opens its details page, and back the guide shows its day again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerticalEpgFragmentTest {
    private lateinit var backend: SignedInBackend
    private lateinit var user: UserInfo

    @Before
    fun start() {
        startWorkManager()
        backend = SignedInBackend("anna", "anna1234")
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.server.baseUrl())
        user = Gson().fromJson(get("rest/users/user"), UserInfo::class.java)
        val signedIn = module {
            // The signed-in session's token on the backend calls, as TokenInterceptor sends it.
            single { backend.retrofit.callFactory() as OkHttpClient }
            single(named("odpRetrofit")) {
                backend.retrofit.newBuilder().addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).build()
            }
            single<UserInfoRepository> { TestUserInfo(user) }
            // The details page's progress (appModule21) on the signed-in client.
            single { get<retrofit2.Retrofit>(named("odpRetrofit")) }
            single { Gson() }
        }
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule02, unnamed.appModule03, appModule15, appModule16, unnamed.appModule21, appModule25, appModule26, appModule27, appModule30, appModule31, appModule32, appModule33, appModule36, signedIn)
        }
        // The phone is online, so the bottom bar's TV guide item navigates.
        goOnline()
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        backend.close()
    }

    private fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(backend.server.baseUrl() + path).header("Authorization", "Bearer ${backend.token}").build())
            .execute().use { it.body!!.string() }

    /** The titles of a channel's programs on the TV day of [date], as the stand-in has them. */
    private fun titles(channelId: Int, date: Date): Set<String> =
        Gson().fromJson(get("epg/v2/channels/$channelId/${EpgRepository.formatTvDate(date)}"), JsonObject::class.java)
            .getAsJsonArray("programs").let { it ?: JsonArray() }
            .map { it.asJsonObject.get("title").asString }.toSet()

    private var screen: FragmentActivity? = null

    private fun waitFor(what: String, check: () -> Boolean) = waitForScreen(screen, what, stepMillis = 50, check = check)

    private fun fragments(list: List<Fragment>): List<Fragment> = allFragments(list)

    private fun FragmentActivity.guide(): VerticalEpgFragment? =
        fragments(supportFragmentManager.fragments).filterIsInstance<VerticalEpgFragment>().lastOrNull()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun singleChannelGuideOpenedBeforeSixShowsThePreviousDay() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calendar = java.util.Calendar.getInstance(unnamed.CalendarFactory.timeZone).apply { set(2026, 2, 10, 3, 30, 0) }
        val fragment = dk.torletro.tvuniverse.epg.singlechannelguide.SingleChannelGuideFragment().apply {
            arguments = android.os.Bundle().apply {
                putParcelable("CHANNEL", dk.soltanex.epg.models.EpgChannel(id = 1, cacheExpiration = 0))
                putLong("CURRENT_DATE", calendar.timeInMillis)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(fragment, "guide")
            .setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.CREATED).commitNow()

        // 03:30 on the 10th belongs to the TV day of the 9th, which starts at 06:00.
        calendar.time = fragment.selectedDate
        assertEquals(listOf(9, 6), listOf(calendar.get(java.util.Calendar.DAY_OF_MONTH), calendar.get(java.util.Calendar.HOUR_OF_DAY)))
    }

    @Test
    fun guideShowsTodaysProgramsAndAnotherDay() {
        val controller = Robolectric.buildActivity(MainNavigationActivity::class.java).setup()
        val activity = controller.get()
        screen = activity
        waitFor("main navigation") { activity.supportFragmentManager.fragments.isNotEmpty() }
        controller.newIntent(Intent("dk.torletro.SHOW_EPG"))
        waitFor("guide") { activity.guide()?.view != null }
        val guide = activity.guide()!!

        val first = user.allowedChannels.first()
        val today = titles(first.id, Date())
        assertTrue(today.isNotEmpty())
        waitFor("today's programs") { guide.pager.viewPager.texts().any { it in today } }
        waitFor("the channel column") { guide.pager.channelLogosList.texts().contains(first.name) }

        // A program's tap opens its details page; back, the guide shows the day again at once.
        fun View.all(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()
        fun View.rows(): List<VerticalProgramItemView> = when (this) {
            is VerticalProgramItemView -> listOf(this)
            is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).rows() }
            else -> emptyList()
        }
        fun detailsAndBack(row: VerticalProgramItemView, titles: Set<String>) {
            row.performClick()
            waitFor("details page") { activity.navController?.currentDestination?.id == R.id.synopsisFragment }
            assertEquals(row.program!!.id.toString(), activity.navController!!.currentBackStackEntry!!.arguments!!.getString("assetId"))
            waitFor("the program's details") {
                fragments(activity.supportFragmentManager.fragments).filterIsInstance<dk.torletro.synopsis.SynopsisFragment>().lastOrNull()
                    ?.view?.all()?.filterIsInstance<dk.torletro.synopsis.ui.rows.hero.MobileHeroView>()?.firstOrNull()
                    ?.description?.titleView?.text?.toString()?.startsWith(row.program!!.title) == true
            }
            activity.onBackPressedDispatcher.onBackPressed()
            waitForScreen(screen, "the day shown again", stepMillis = 50, timeoutMillis = 10_000) {
                guide.pager.viewPager.isShown && guide.pager.viewPager.texts().any { it in titles }
            }
        }
        detailsAndBack(guide.pager.viewPager.rows().first { it.hasOnClickListeners() }, today)

        // Tomorrow in the date picker: the cell posts its day's noon, and the guide loads that TV day.
        val picker = guide.requireView().findViewById<DatePickerView>(R.id.datePicker)
        val cell = picker.dayViewsByDay.get(java.util.Calendar.getInstance(unnamed.CalendarFactory.timeZone).apply {
            time = Date(System.currentTimeMillis() + 24 * 3600_000L) }.get(java.util.Calendar.DAY_OF_MONTH))
        assertEquals(12, cell.date.get(java.util.Calendar.HOUR_OF_DAY))
        val tomorrow = cell.date.time
        val tomorrowsDay = EpgRepository.formatTvDate(tomorrow)
        (cell.dateText.parent as View).performClick()
        waitFor("tomorrow's programs") {
            fragments(guide.childFragmentManager.fragments).filterIsInstance<VerticalChannelsFragment>().any { page ->
                page.timeSlots.orEmpty().any { entry -> entry != null && entry.programs.any { it.tvDate == tomorrowsDay } }
            }
        }
        val tomorrowsTitles = titles(first.id, tomorrow)
        // Its programs on recordable channels show their titles beside the record button. The new day's rows are
        // bound on a later layout pass; until then today's rows, whose series air tomorrow too, stay on screen.
        fun recordable() = guide.pager.viewPager.rows().filter {
            it.program?.tvDate == tomorrowsDay && it.pvrButton.isShown && it.isLaidOut && !it.isLayoutRequested
        }
        waitFor("tomorrow's recordable programs laid out") { recordable().isNotEmpty() }
        assertTrue(recordable().map { it.titleView.width }.toString(), recordable().all { it.titleView.width > 0 })

        // Back from a program of that day, the guide is headed by that day still.
        val header = guide.requireView().findViewById<TextView>(R.id.dateTextView).text.toString()
        detailsAndBack(guide.pager.viewPager.rows().first { it.program?.tvDate == tomorrowsDay && it.hasOnClickListeners() }, tomorrowsTitles)
        assertEquals(header, guide.requireView().findViewById<TextView>(R.id.dateTextView).text.toString())
    }
}
