/*
 * Runs the whole app under Robolectric against a local BackendServer: each test signs in, fetches
 * the user's record with the token, and starts Koin with the app's modules plus a session module
 * that replaces the clock, user info, HTTP clients and Retrofit with token-carrying ones. Tests
 * launch MainNavigationActivity and reach SynopsisFragment either by tapping a home card or by
 * navigating with ActionStartSynopsisFragment. They find views by walking the view tree and
 * matching class simple names, labels and texts, and they poll with waitFor until asynchronous
 * loads settle. Each action is checked on the page's buttons and also in a repository resolved
 * from Koin, or by a queued PlayerActivity intent.
 */
package dk.torletro.synopsis

import dk.torletro.app.TestUserInfo
import dk.torletro.app.startWorkManager
import dk.torletro.app.allFragments
import dk.torletro.app.waitForScreen
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import dk.torletro.synopsis.ui.rows.hero.MobileHeroView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import dk.soltanex.asset.model.data.AssetType
import dk.torletro.navigation.MainNavigationActivity
import dk.torletro.navigation.ui.ContentFragment
import okhttp3.FormBody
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
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.EnvironmentHolder
import unnamed.UserInfoRepository
import unnamed.appModule02
import unnamed.appModule15
import unnamed.appModule16
import unnamed.appModule21
import unnamed.appModule25
import unnamed.appModule30
import unnamed.appModule31
import unnamed.appModule32
import unnamed.appModule33
import unnamed.appModule34
import unnamed.appModule36
import yiuo.mobile.tv.R

/**
 * The details page from the home page: a movie, a series and a program card's tap opens SynopsisFragment
 * with its rows (the hero with the stand-in's title and action buttons, the description, seasons
 * and episodes); rent opens its dialog, favourite on and off stays across a fresh start, and play
 * starts the player, as start over and the trailer do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h1600dp")
class SynopsisPageTest {
    /**
     * A new server per test, closed in stop, so backend state such as favourites and recordings
     * never carries over between tests.
     */
    private lateinit var server: BackendServer
    /**
     * Nullable and reassigned whenever a new activity is built, because waitFor always passes the
     * current value to waitForScreen.
     */
    private var screen: FragmentActivity? = null

    @Before
    fun start() {
        // WorkManager is started before any app module can ask for it while the activity is being
        // set up.
        startWorkManager()
        server = BackendServer.start(0)
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        // Kept in a field rather than a local, because startApp runs again from reopen and its
        // Koin definitions read the field only when they are first resolved.
        token = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "oauth/token")
                .post(FormBody.Builder().add("username", "anna").add("password", "anna1234").build()).build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }.get("access_token").asString
        // The user record is fetched with the same bearer token and decoded straight into
        // UserInfo; startApp needs both token and user to be set.
        user = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "rest/users/user").header("Authorization", "Bearer $token").build())
            .execute().use { Gson().fromJson(it.body!!.string(), dk.torletro.userInfo.model.UserInfo::class.java) }
        startApp()
    }

    /**
     * Both are lateinit: reading either before start has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var token: String
    private lateinit var user: dk.torletro.userInfo.model.UserInfo

    private fun startApp() {
        // Listed last in the modules call, so with overriding allowed these definitions replace
        // any of the same type and qualifier in the app modules.
        val session = module {
            // The server clock is the device clock, so "now" on the page and the backend's program
            // times come from the same machine.
            single<unnamed.ServerClock> { object : unnamed.ServerClock { override fun currentTimeMillis() = System.currentTimeMillis() } }
            // The signed-in user (her channels and nPVR right), whose info the page's actions follow.
            single<UserInfoRepository> { TestUserInfo(user) }
            // The unqualified OkHttpClient adds the bearer header to every call made with it.
            single { OkHttpClient.Builder().addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build() }
            // The "contentClient" qualifier hands out the same instance as the unqualified client,
            // not a second one.
            single(named("contentClient")) { get<OkHttpClient>() }
            // The progress API's client (appModule21) takes the unqualified Retrofit: the signed-in one.
            single { get<Retrofit>(named("odpRetrofit")) }
            // A plain Gson for anything that asks for one unqualified.
            single { Gson() }
            // The signed-in client, as appModule30's "odpRetrofit" builds it with TokenInterceptor.
            single(named("odpRetrofit")) {
                // This Retrofit builds its own OkHttpClient with the same header rather than
                // reusing the single above.
                Retrofit.Builder().baseUrl(server.baseUrl())
                    .client(OkHttpClient.Builder().addInterceptor { chain ->
                        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
                    }.build())
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            }
        }
        // allowOverride(true) is what lets session's definitions replace the app modules' ones
        // instead of failing on duplicates.
        startKoin {
            allowOverride(true)
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule02, unnamed.appModule03, appModule15, appModule16, appModule21, appModule25, appModule30, appModule31, appModule32, appModule33, appModule34, appModule36, session)
        }
    }

    /** A fresh start (nothing cached in the app) on the home page, then the given asset's details. */
    private fun reopen(assetId: String, assetType: AssetType, title: String): FragmentActivity {
        // Stopping and starting Koin drops every singleton and its cache, so only what the backend
        // holds survives into the new page.
        stopKoin()
        startApp()
        // setup() drives the activity through create, start and resume before the home page is
        // awaited.
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        // The nav controller and a resumed ContentFragment must both exist before navigating, or
        // the navigate call has nothing to act on.
        waitFor("home page") { activity.navController != null && activity.find<ContentFragment>() != null }
        // Navigates straight to the details page with an id and a type, without going through a
        // home card.
        activity.navController!!.navigate(unnamed.ActionStartSynopsisFragment(assetId, assetType))
        // Both the title and at least one button are required, because the title alone can show
        // before the action buttons load.
        waitFor(title) { activity.title() == title && activity.buttons().isNotEmpty() }
        return activity
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Each call passes the current screen, so screen must already point at the activity being
     * waited on.
     */
    private fun waitFor(what: String, check: () -> Boolean) = waitForScreen(screen, what, check = check)

    private fun fragments(list: List<Fragment>): List<Fragment> = allFragments(list)

    /**
     * Only resumed fragments count, and the last match wins, so a page still present on the back
     * stack or mid-transition is skipped.
     */
    private inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        fragments(supportFragmentManager.fragments).filterIsInstance<F>().lastOrNull { it.isResumed }

    /**
     * A depth-first, pre-order walk: the view itself first, then each child's subtree in child
     * order.
     */
    private fun View.all(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    /**
     * Null until a SynopsisFragment is resumed and has its view.
     */
    private fun FragmentActivity.page(): View? = find<SynopsisFragment>()?.view

    /** The page's row list. */
    private fun FragmentActivity.list(): RecyclerView = page()!!.all().filterIsInstance<RecyclerView>().first()

    /** The hero row (scrolled back to it). */
    private fun FragmentActivity.hero(): MobileHeroView? {
        // The list is scrolled back first, because a RecyclerView keeps only attached rows as
        // children and the hero may have been recycled out after scrolling down.
        page()?.all()?.filterIsInstance<RecyclerView>()?.firstOrNull()?.scrollToPosition(0)
        return page()?.all()?.filterIsInstance<MobileHeroView>()?.firstOrNull()
    }

    /**
     * Null at any missing step, so a waitFor comparing it to a title keeps polling instead of
     * throwing.
     */
    private fun FragmentActivity.title(): String? = hero()?.description?.titleView?.text?.toString()

    /** The hero's action buttons (cards whose first child is their label). */
    private fun FragmentActivity.buttons(): List<View> = hero()?.all()?.filterIsInstance<androidx.cardview.widget.CardView>().orEmpty()

    /** A button's label (an icon-only one's is its description), a sheet row's its text. */
    private fun View.label(): String = contentDescription?.toString() ?: ((this as ViewGroup).getChildAt(0) as TextView).text.toString()

    /**
     * Null when no button carries that exact label, which the waits use to detect a button
     * switching between add and remove.
     */
    private fun FragmentActivity.button(label: String): View? = buttons().firstOrNull { it.label() == label }

    /** The toolbar's back arrow. */
    private fun View.back(): View = all().filterIsInstance<androidx.appcompat.widget.Toolbar>().first().all().first { it is android.widget.ImageButton }

    /**
     * Rows are matched by their class's simple name, so renaming a row class makes these lookups
     * come back empty.
     */
    private fun View.rows(name: String): List<View> = all().filter { it.javaClass.simpleName == name }

    /** The texts of the page's episode rows, from the top of the list to its end. */
    private fun FragmentActivity.episodes(): List<String> {
        // Scroll steps change the list's position, so the list is reset to the top first and the
        // result always starts from the first episode row.
        val list = list()
        list.scrollToPosition(0)
        // Insertion-ordered and keyed by text, so a row seen again after scrolling is kept once,
        // in first-seen order.
        val seen = linkedMapOf<String, View>()
        // At most 40 steps of 200 px each, about 8000 px of scrolling, before giving up and
        // returning what has been collected.
        repeat(40) {
            // Each row by its title ("1. Ankomsten").
            list.rows("MobileContentView").forEach { row ->
                row.all().filterIsInstance<TextView>().map { it.text.toString() }.firstOrNull { it.matches(Regex("\\d+\\. .*")) }?.let { seen.getOrPut(it) { row } }
            }
            // The offset is read before scrolling so the loop can tell when a scroll no longer
            // moves the list, which means the end has been reached.
            val offset = list.computeVerticalScrollOffset()
            list.scrollBy(0, 200)
            // Idling the main looper lets the scroll's layout pass run before the offset is read
            // again.
            shadowOf(Looper.getMainLooper()).idle()
            // An unchanged offset after a scroll means the list's end was reached, so the rows
            // gathered so far are the whole list.
            if (list.computeVerticalScrollOffset() == offset) return seen.keys.toList()
        }
        return seen.keys.toList()
    }

    /** Scrolls the home page to the section (its header, not a shortcut of that title) and taps its first card. */
    private fun FragmentActivity.tapFirstCard(section: String) {
        // Throws if no resumed ContentFragment with a view exists; callers wait for the home page
        // first.
        val page = find<ContentFragment>()!!.view!!
        // The home page's own list, looked up by id rather than by walking the tree, so nested
        // card lists are not picked.
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // Starts from the top, so the search scrolls down only as far as the section.
        list.scrollToPosition(0)
        // The section's header row (not a card of that name inside another row, e.g. a shortcut).
        val headerRow = { page.all().filter { it is TextView && it.text.toString() == section }.firstNotNullOfOrNull { h -> generateSequence(h) { it.parent as? View }.takeWhile { it !is RecyclerView }.firstOrNull { it.parent === list } } }
        waitFor(section) {
            // True once the header is attached and a row follows it; otherwise the list scrolls
            // 120 px and the expression yields false, so waitFor keeps polling.
            headerRow()?.let { list.indexOfChild(it) + 1 < list.childCount } == true || false.also { list.scrollBy(0, 120) }
        }
        // A row of cards, or the promo viewer's pager of cards.
        val row = list.getChildAt(list.indexOfChild(headerRow()!!) + 1).all().first { it is RecyclerView || it is androidx.viewpager.widget.ViewPager } as ViewGroup
        // Cards load after the container appears, so the first card is awaited before tapping.
        waitFor("cards") { row.childCount > 0 }
        // Taps the first view in the first card that has a click listener, in tree order.
        row.getChildAt(0).all().first { it.hasOnClickListeners() }.performClick()
    }

    @Test
    fun aHomeCardOpensItsDetailsWithRentFavouriteAndPlay() {
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        // The movies section's header is used as the sign that the home rows have loaded.
        waitFor("home rows") {
            activity.find<ContentFragment>()?.view?.all().orEmpty().any { it is TextView && it.text.toString() == "Spritnye film" }
        }
        // The movies section's first card, the newest movie: Stjernestøv (a rental, not rented by anna).
        activity.tapFirstCard("Spritnye film")

        // The title is the hero's, so this waits until the details page has loaded the tapped
        // movie.
        waitFor("details page") { activity.title() == "Stjernestøv" }
        // first throws if no description row is attached; the cast throws if that row is not a
        // TextView.
        assertTrue((activity.list().rows("TextDescriptionView").first() as TextView).text.isNotBlank())
        // The rent label is the rent string followed by " 59", which is the price the page shows
        // on the button.
        val rent = activity.getString(R.string.SynopsisRentMovieTitle) + " 59"
        val addFavourite = activity.getString(R.string.synopsis_favorite_add)
        val removeFavourite = activity.getString(R.string.synopsis_favorite_remove)
        // As SynopsisUseCase gives them: rent (not rented, a price), favourite and the movie's trailer.
        val trailer = activity.getString(R.string.synopsis_play_trailer)
        // The order of the labels is part of the check, not only which ones are present.
        assertEquals(listOf(rent, addFavourite, trailer), activity.buttons().map { it.label() })

        // Rent opens the rent dialog.
        activity.button(rent)!!.performClick()
        // The dialog is looked up in the page's parent fragment manager under a tag equal to the
        // rent title string, and must actually be showing.
        waitFor("rent dialog") {
            (activity.find<SynopsisFragment>()!!.parentFragmentManager.findFragmentByTag(activity.getString(R.string.SynopsisRentMovieTitle)) as? DialogFragment)?.dialog?.isShowing == true
        }
        (activity.find<SynopsisFragment>()!!.parentFragmentManager.findFragmentByTag(activity.getString(R.string.SynopsisRentMovieTitle)) as DialogFragment).dismiss()

        // Favourite on: the backend holds it.
        activity.button(addFavourite)!!.performClick()
        // The label changes from add to remove once the page has taken in the change.
        waitFor("favourite set") { activity.button(removeFavourite) != null }
        // Resolved from the running global Koin, so it is the same repository instance the page
        // uses.
        val favourites = org.koin.java.KoinJavaComponent.get<unnamed.FavoriteRepository>(unnamed.FavoriteRepository::class.java)
        // blockingGet waits for the repository's single result.
        assertTrue("5005" in favourites.favorites().blockingGet())

        // Back to the home page, then a free movie's details: play starts the player.
        activity.find<SynopsisFragment>()!!.view!!.back().performClick()
        // A null page means the back press has finished and the details page is no longer resumed.
        waitFor("home page") { activity.find<SynopsisFragment>() == null }
        // The home page reloads on its return: its Favoritter row holds the movie.
        waitFor("Favoritter with the movie") {
            // Reads the home view model's sections directly, because the Favoritter row may be off
            // screen.
            activity.find<ContentFragment>()?.contentViewModel?.stateMediator?.sections?.value.orEmpty().any { it.title == "Favoritter" && it.content.any { c -> c.id == "5005" } }
        }
        activity.navController!!.navigate(unnamed.ActionStartSynopsisFragment("5001", AssetType.SUBSCRIPTION_MOVIE_ASSET))
        waitFor("free movie") { activity.title() == "Nordlys" }
        activity.button(activity.getString(R.string.SynopsisPlayMovieTitle))!!.performClick()
        // peek leaves the intent queued, so the next line's nextStartedActivity can consume it;
        // later waits then only see newly started activities.
        waitFor("player") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(dk.soltanex.player.PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Started afresh, the page shows the favourite set before; turned off, it stays off after the next start.
        val again = reopen("5005", AssetType.RENTAL_MOVIE_ASSET, "Stjernestøv")
        again.button(removeFavourite)!!.performClick()
        waitFor("favourite off") { again.button(addFavourite) != null }
        // A second fresh start proves the removal reached the backend as well.
        val last = reopen("5005", AssetType.RENTAL_MOVIE_ASSET, "Stjernestøv")
        // After removal the bar is back to its starting three labels, in the same order.
        assertEquals(listOf(rent, addFavourite, trailer), last.buttons().map { it.label() })
    }

    @Test
    fun aSeriesSwitchesSeasonAndOpensAnEpisodeAndAProgramPlays() {
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        waitFor("home rows") {
            activity.find<ContentFragment>()?.view?.all().orEmpty().any { it is TextView && it.text.toString() == "Spritnye film" }
        }
        // The series section's first card.
        activity.tapFirstCard("Serier")
        // Both the title and at least one episode row are required, because episodes load after
        // the hero.
        waitFor("series") { activity.title() == "Fjordens folk" && activity.episodes().isNotEmpty() }
        // The episodes of whichever season the page shows first.
        val before = activity.episodes()

        // The season row opens the season selector dialog with the shown season marked; a tap on the
        // other season lists that season's episodes: the first season's four, the second's three.
        activity.list().scrollToPosition(0)
        // Scrolls 200 px per poll until the season row is attached, since it may be below the
        // visible area.
        waitFor("season row") { activity.list().rows("MobileSeasonExplorerView").isNotEmpty() || false.also { activity.list().scrollBy(0, 200) } }
        activity.list().rows("MobileSeasonExplorerView").first().performClick()
        // A lambda so each poll reads the selector's current rows.
        val seasons = { activity.find<dk.torletro.synopsis.dialog.season.SeasonSelectorFragment>()?.view?.rows("MobileSeasonSelectorItemView").orEmpty() }
        waitFor("season selector") { seasons().size == 2 }
        // Exactly one season is marked as the one shown.
        assertEquals(1, seasons().count { it.isSelected })
        // Taps the unmarked season, whichever that is.
        seasons().first { !it.isSelected }.performClick()
        waitFor("selector closed") { activity.find<dk.torletro.synopsis.dialog.season.SeasonSelectorFragment>() == null }
        // Waits until the collected list differs from before, since it can still show the old
        // season's rows after the selector closes.
        waitFor("other season") { activity.episodes().let { it.isNotEmpty() && it != before } }
        val after = activity.episodes()
        // Compared as a set, so the check holds whichever season was shown first: 4 then 3, or 3
        // then 4.
        assertEquals(setOf(3, 4), setOf(before.size, after.size))
        // The four-episode list is the first season's; its first row text must end with the first
        // episode's name, and that text is the failure message.
        val firstSeason = if (before.size == 4) before else after
        assertTrue(firstSeason.first(), firstSeason.first().endsWith("Ankomsten"))

        // An episode row plays the episode.
        val episode = activity.episodes().last()
        // The row is found by its exact numbered title; its last visible clickable view is tapped.
        activity.list().rows("MobileContentView").first { row -> row.all().any { it is TextView && it.text.toString() == episode } }
            .all().filter { it.hasOnClickListeners() && it.visibility == View.VISIBLE }.last().performClick()
        waitFor("episode player") { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent, so the program's player check below cannot see
        // this one.
        assertEquals(dk.soltanex.player.PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Back on the home page, the popular programs' first card (a past program): play starts the player.
        activity.page()!!.back().performClick()
        // Idling runs the pending fragment transaction from the back press before the waits start.
        shadowOf(Looper.getMainLooper()).idle()
        // Both conditions are needed: the details page gone, and the home page back with its view
        // for tapFirstCard.
        waitFor("home page") { activity.find<SynopsisFragment>() == null && activity.find<ContentFragment>()?.view != null }
        activity.tapFirstCard("Populære programmer")
        val play = activity.getString(R.string.SynopsisPlayTvTitle)
        // The play button shows only once the program's page has loaded its actions.
        waitFor("program") { activity.button(play) != null }
        assertTrue(activity.title()!!.isNotBlank())
        // A program that has aired offers no recording; the page's text is light on its dark page.
        assertTrue(activity.button(activity.getString(R.string.rpvr_record_program)) == null)
        // The hero title's color must be white on this page.
        assertEquals(android.graphics.Color.WHITE, activity.hero()!!.description.titleView.currentTextColor)
        activity.button(play)!!.performClick()
        waitFor("player") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(dk.soltanex.player.PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anUpcomingProgramTakesAReminderAndALiveOneIsRecorded() {
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        waitFor("home page") { activity.navController != null && activity.find<ContentFragment>() != null }
        // The live program is fetched directly from the repository to learn the id of one of its
        // future programs; runBlocking waits for it on the test thread.
        val live = kotlinx.coroutines.runBlocking {
            org.koin.java.KoinJavaComponent.get<unnamed.AssetRepository>(unnamed.AssetRepository::class.java)
                .getAsset("1", AssetType.LIVE_PROGRAM_ASSET).getOrThrow() as dk.soltanex.asset.model.data.Asset.ProgramAsset
        }
        // future!! and first() throw if the live program has no upcoming programs.
        val upcoming = live.future!!.first()

        // Remind me: the reminder is stored (ReminderRepository) and the button turns to remove it.
        activity.navController!!.navigate(unnamed.ActionStartSynopsisFragment(upcoming.id, AssetType.PROGRAM_ASSET))
        // The set-reminder button appears once the upcoming program's page has loaded.
        waitFor("upcoming program") { activity.button(activity.getString(R.string.synopsis_reminder_set)) != null }
        activity.button(activity.getString(R.string.synopsis_reminder_set))!!.performClick()
        waitFor("reminder set") { activity.button(activity.getString(R.string.synopsis_reminder_remove)) != null }
        val reminders = org.koin.java.KoinJavaComponent.get<unnamed.ReminderRepository>(unnamed.ReminderRepository::class.java)
        // The stored reminder's programId is compared as text, because the page's id is a string.
        waitFor("reminder stored") { reminders.getReminders().blockingGet().any { it.programId.toString() == upcoming.id } }
        activity.button(activity.getString(R.string.synopsis_reminder_remove))!!.performClick()
        waitFor("reminder removed") { activity.button(activity.getString(R.string.synopsis_reminder_set)) != null }
        // The stored reminder must be gone as well, not just the button switched back.
        waitFor("reminder deleted") { reminders.getReminders().blockingGet().none { it.programId.toString() == upcoming.id } }

        // Record: the live program's bar holds play and start over; More opens the sheet with favourite
        // and record, and record makes the recording through the recordings repository on the nPVR service. The upcoming
        // program's page may bear the same title and a More button (its series' next airing, within 30 minutes
        // with Play too), so the live page is waited for as a new page.
        val upcomingPage = activity.find<SynopsisFragment>()
        activity.navController!!.navigate(unnamed.ActionStartSynopsisFragment("1", AssetType.LIVE_PROGRAM_ASSET))
        val more = activity.getString(R.string.synopsis_more_actions)
        // Same-title pages are told apart by identity, and the More button must also be there.
        waitFor("more button") { activity.find<SynopsisFragment>() !== upcomingPage && activity.title() == live.title && activity.button(more) != null }
        activity.button(more)!!.performClick()
        waitFor("more actions") { activity.find<dk.torletro.synopsis.dialog.action.MoreActionsFragment>() != null }
        val sheet = activity.find<dk.torletro.synopsis.dialog.action.MoreActionsFragment>()!!.view!!
        // The sheet's title must be the live program's title.
        assertEquals(live.title, sheet.findViewById<TextView>(R.id.more_actions_title).text.toString())
        // The record row is found by its label; first throws if the sheet does not offer it.
        sheet.rows("ActionRowView").first { it.label() == activity.getString(R.string.rpvr_record_program) }.performClick()
        val recordings = org.koin.java.KoinJavaComponent.get<unnamed.RecordingRepository>(unnamed.RecordingRepository::class.java)
        // Recordings are matched on EventID against the live program's id.
        waitFor("recorded") { live.id in recordings.loadRecordings().blockingGet().map { it.EventID } }
        // Opened again, the recorded program offers record no more: More holds stop recording instead.
        val recorded = activity.find<SynopsisFragment>()
        activity.navController!!.navigate(unnamed.ActionStartSynopsisFragment("1", AssetType.LIVE_PROGRAM_ASSET))
        waitFor("page again") { activity.find<SynopsisFragment>().let { it != null && it !== recorded } && activity.button(more) != null }
        activity.button(more)!!.performClick()
        // Waits for the sheet's rows, not only the fragment, so the labels read next are complete.
        waitFor("more actions again") { activity.find<dk.torletro.synopsis.dialog.action.MoreActionsFragment>()?.view?.rows("ActionRowView")?.isNotEmpty() == true }
        val offered = activity.find<dk.torletro.synopsis.dialog.action.MoreActionsFragment>()!!.view!!.rows("ActionRowView").map { it.label() }
        // The offered labels form the failure message, so a failure shows what was there instead.
        assertTrue("$offered", activity.getString(R.string.rpvr_record_program) !in offered && activity.getString(R.string.synopsis_recording_stop) in offered)
    }

    /** The hero's progress bar. */
    private fun FragmentActivity.heroProgress(): Int? =
        hero()?.all()?.filterIsInstance<dk.torletro.synopsis.ui.rows.hero.progress.ContentProgressView>()?.firstOrNull()
            ?.all()?.filterIsInstance<android.widget.ProgressBar>()?.first()?.progress

    @Test
    fun theHerosProgressFollowsTheStoredProgress() {
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        waitFor("home page") { activity.navController != null && activity.find<ContentFragment>() != null }
        // The same cache instance the page observes, resolved from global Koin.
        val progress = org.koin.java.KoinJavaComponent.get<dk.soltanex.progress.ProgressCache>(dk.soltanex.progress.ProgressCache::class.java)
        // Only the percentage changes between calls; the other arguments are fixed for movie 5001.
        val watched = { percentage: Int -> dk.soltanex.progress.persistence.models.ContentProgressImpl("5001", "movie", percentage * 60, 6000, null, percentage) }

        // A movie watched to 40 % opens with its progress; watched on (the player stores 70 %), the hero follows.
        progress.cacheProgress(listOf(watched(40)))
        activity.navController!!.navigate(unnamed.ActionStartSynopsisFragment("5001", AssetType.SUBSCRIPTION_MOVIE_ASSET))
        waitFor("stored progress") { activity.title() == "Nordlys" && activity.heroProgress() == 40 }
        progress.cacheProgress(listOf(watched(70)))
        // No navigation happens here: the open page must take the new cached value by itself.
        waitFor("progress followed") { activity.heroProgress() == 70 }
        // The time shown is what is left after the stored position (70 min).
        val (left, length) = activity.hero()!!.all().filterIsInstance<TextView>().map { it.text.toString() }
            .first { " left of " in it }.split(" left of ").map { minutes(it) }
        // For a 112-minute movie, "1 h 52 min" parses to 112, so the remaining time must read "42
        // min", which is 112 − 70.
        assertEquals(length - 70, left)
        // A series with no episode begun has no time to show: its hero holds no progress row.
        activity.navController!!.navigate(unnamed.ActionStartSynopsisFragment("7001", AssetType.SERIES_ASSET))
        waitFor("series") { activity.title() == "Fjordens folk" && activity.buttons().isNotEmpty() }
        // A progress view that exists but is not VISIBLE still passes.
        assertTrue(activity.hero()!!.all().none { it is dk.torletro.synopsis.ui.rows.hero.progress.ContentProgressView && it.visibility == View.VISIBLE })
    }

    @Test
    fun aPageRestoredAfterItsProcessDiedLoadsAgain() {
        // The controller is kept, not just the activity, so the lifecycle can be driven by hand
        // below.
        val first = Robolectric.buildActivity(MainNavigationActivity::class.java).setup()
        screen = first.get()
        waitFor("home page") { first.get().navController != null && first.get().find<ContentFragment>() != null }
        first.get().navController!!.navigate(unnamed.ActionStartSynopsisFragment("5001", AssetType.SUBSCRIPTION_MOVIE_ASSET))
        waitFor("movie") { first.get().title() == "Nordlys" }
        // The app goes to the background and its process dies: the saved state comes back, its view models do not.
        val state = android.os.Bundle()
        // Saving between pause and stop, then destroying, leaves only the bundle; the new activity
        // rebuilds its fragments from it.
        first.pause().saveInstanceState(state).stop().destroy()
        // setup(state) passes the bundle in as the saved state, the same way Android restores a
        // recreated activity.
        val restored = Robolectric.buildActivity(MainNavigationActivity::class.java).setup(state).get()
        screen = restored
        // Its rows: the loaded page's, not the placeholder's one row.
        waitFor("restored movie") { (restored.find<SynopsisFragment>()?.view?.all()?.filterIsInstance<RecyclerView>()?.first()?.adapter?.itemCount ?: 0) > 1 }
    }

    private fun minutes(time: String): Int =
        Regex("(?:(\\d+) h)? ?(?:(\\d+) min)?").find(time.trim())!!.groupValues.let { (it[1].toIntOrNull() ?: 0) * 60 + (it[2].toIntOrNull() ?: 0) }

    /** The player's arguments of a started player intent. */
    private fun playerArguments(intent: android.content.Intent): dk.soltanex.player.PlayerFragment.PlayerArguments =
        intent.getBundleExtra("PlayerArguments")!!.getParcelable(dk.soltanex.player.PlayerFragment.PlayerArguments::class.java.name)!!

    @Test
    fun startOverAndTheTrailerStartThePlayer() {
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        waitFor("home page") { activity.navController != null && activity.find<ContentFragment>() != null }
        // A movie's trailer plays the trailer's stream.
        activity.navController!!.navigate(unnamed.ActionStartSynopsisFragment("5005", AssetType.RENTAL_MOVIE_ASSET))
        val trailer = activity.getString(R.string.synopsis_play_trailer)
        waitFor("trailer") { activity.title() == "Stjernestøv" && activity.button(trailer) != null }
        activity.button(trailer)!!.performClick()
        waitFor("trailer player") { shadowOf(activity).peekNextStartedActivity() != null }
        // The cast throws if the trailer's media asset is of another kind than a stream.
        val stream = playerArguments(shadowOf(activity).nextStartedActivity).playerControlsType.mediaAsset as dk.soltanex.media.info.EitherMediaAsset.StreamMediaAsset
        assertTrue(stream.streamInfo != null)

        // A live program's start over plays its channel from the program's start.
        activity.navController!!.navigate(unnamed.ActionStartSynopsisFragment("1", AssetType.LIVE_PROGRAM_ASSET))
        val startOver = activity.getString(R.string.synopsis_start_over)
        waitFor("start over") { activity.button(startOver) != null }
        activity.button(startOver)!!.performClick()
        waitFor("player") { shadowOf(activity).peekNextStartedActivity() != null }
        // The cast throws unless the player was started for live TV, and startOver must be true.
        assertTrue((playerArguments(shadowOf(activity).nextStartedActivity).playerControlsType as dk.torletro.play.controls.PlayerControlsType.LiveTv).startOver)
    }
}
