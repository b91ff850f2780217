/*
 * Drives the delegated and device-code logins end to end under Robolectric against a local
 * BackendServer, then checks what the token manager, login manager and shared preferences hold,
 * and how the token interceptor handles expired, refused and bad requests. setUp starts the
 * server, points EnvironmentHolder's base URL at it, starts Koin with a LogoutUseCase that only
 * records its calls, and then calls build, which wires the auth objects by hand over one
 * preferences file. Each login is started as an undispatched coroutine. The test then waits for
 * the interactor to publish a URL, posts the credentials with a client that does not follow
 * redirects, and hands the Location header back to the interactor. Logout checks pump the main
 * looper while they wait. tearDown stops Koin and closes the server after each test.
 */
package dk.torletro.auth

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.gson.Gson
import dk.soltanex.pref.SecurePreferencesFactory
import dk.torletro.app.login.LogoutCoordinator
import dk.torletro.auth.data.LoginService
import dk.torletro.auth.data.datasource.LoginDataSourceImpl
import dk.torletro.auth.login.LoginManagerImpl
import dk.torletro.auth.login.exception.LoginFailedException
import dk.torletro.auth.login.executor.delegated.DelegatedLoginExecutor
import dk.torletro.auth.logout.LogoutUseCase
import dk.torletro.auth.token.JwtToken
import dk.torletro.auth.token.TokenHolder
import dk.torletro.auth.token.TokenLogger
import dk.torletro.auth.token.TokenManagerImpl
import dk.torletro.connectivity.ConnectivityListenerImpl
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.DelegatedLoginInteractor
import unnamed.LimitedInputLoginInteractor
import unnamed.LoginContract
import dk.torletro.auth.login.executor.limitedinput.LimitedInputLoginExecutor
import unnamed.EnvironmentHolder
import unnamed.ExecutorTokenProvider
import unnamed.AuthorizationHeaderResolver
import unnamed.CodeVerificationState
import unnamed.LoginDependency
import unnamed.LoginEndpoints
import unnamed.LoginUseCase
import unnamed.DeviceInfoProvider
import unnamed.PlatformInfo
import unnamed.appModule01
import unnamed.appModule02
import unnamed.appModule03
import unnamed.appModule10
import unnamed.appModule11
import unnamed.appModule12
import unnamed.appModule15
import unnamed.appModule25
import unnamed.appModule35

/** Log in and log out against the backend stand-in, wired as appModule10 wires them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginLogoutTest {
    private lateinit var server: BackendServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gson = Gson()
    /**
     * Uses the same file name as SecurePreferencesFactory, so assertions read exactly what the
     * data source, token manager and login manager write; all three get this instance.
     */
    private val prefs = context.getSharedPreferences(SecurePreferencesFactory.FILENAME, 0)
    /**
     * Holds the automatic flag of each RecordingLogout.execute call in call order. A forced logout
     * is expected to add exactly one entry, and two user logouts are expected to leave just
     * [false].
     */
    private val logouts = mutableListOf<Boolean>()
    /**
     * Redirects are off, so the authorize POST returns its redirect response itself and its
     * Location header can be read instead of being followed.
     */
    private val browser = OkHttpClient.Builder().followRedirects(false).build()

    private lateinit var tokenManager: TokenManagerImpl
    private lateinit var loginManager: LoginManagerImpl
    private lateinit var interactor: DelegatedLoginInteractor
    private lateinit var provider: ExecutorTokenProvider
    private lateinit var dataSource: LoginDataSourceImpl

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        // Must be set before build, which reads EnvironmentHolder.baseUrl() for Retrofit,
        // LoginEndpoints and the interceptor's header resolver.
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        // LogoutCoordinator resolves the LogoutUseCase from Koin; this one records the call.
        startKoin { modules(module { single<LogoutUseCase> { RecordingLogout(logouts) } }) }
        // Runs after startKoin because build calls GlobalContext.get(), which throws when no Koin
        // application is started.
        build()
    }

    @After
    fun tearDown() {
        // Koin is stopped so the next test's startKoin does not fail on an already started
        // application; the property is cleared so it does not leak into other test classes.
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private fun build() {
        // The Gson converter shares the test's Gson instance, the same one the data source and
        // token manager use for the stored token JSON.
        val service = Retrofit.Builder().baseUrl(LoginEndpoints(EnvironmentHolder.baseUrl()).baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(LoginService::class.java)
        // The device is online: its active network has internet.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        val connectivity = ConnectivityListenerImpl(connectivityManager)
        // The redirect URI given here has the same scheme and host as the redirect that the
        // rejected-code test hands back to the interactor.
        dataSource = LoginDataSourceImpl(connectivity, prefs, service, gson, "YOUR_CLIENT_ID", "", "exampleapp://login")
        // TokenLogger writes to its own preferences file; the refresh test counts the
        // START_REFRESH entries in that file.
        tokenManager = TokenManagerImpl(gson, prefs, dataSource, TokenLogger(context.getSharedPreferences("TokenLoggerPreferences", 0), gson))
        val koin = org.koin.core.context.GlobalContext.get()
        // The lambda gives LoginManagerImpl a LogoutCoordinator over the root scope of the Koin
        // that was current at build time, so a logout reaches the RecordingLogout registered in
        // setUp.
        loginManager = LoginManagerImpl(tokenManager, prefs) { LogoutCoordinator(koin.scopeRegistry.rootScope) }
        // The same interactor is passed to the executor and kept in a field, so tests can watch
        // its stateFlow for the URL and finish the flow through handleRedirect.
        interactor = DelegatedLoginInteractor()
        provider = ExecutorTokenProvider(
            DelegatedLoginExecutor(LoginEndpoints(EnvironmentHolder.baseUrl()), LoginDependency(), dataSource, interactor)
        )
    }

    /**
     * The header resolver gets the host of the base URL; the !! throws if that URL has no host. A
     * new interceptor is built over the current managers on each call.
     */
    private fun interceptor() = TokenInterceptor(Dispatchers.IO, gson, tokenManager, loginManager, AuthorizationHeaderResolver(Uri.parse(EnvironmentHolder.baseUrl()).host!!), DeviceInfoProvider(ApplicationProvider.getApplicationContext(), prefs, PlatformInfo(ApplicationProvider.getApplicationContext())))

    /** The host's browser: posts the typed credentials to the authorize page, gives its redirect. */
    private fun typeInBrowser(url: String, user: String, password: String): String? {
        // Every query parameter of the authorize URL is copied into the form body. For example,
        // ".../authorize?client_id=c&state=s" becomes a POST to ".../authorize" with client_id,
        // state, username and password fields.
        val uri = Uri.parse(url)
        val form = FormBody.Builder().apply {
            uri.queryParameterNames.forEach { add(it, uri.getQueryParameter(it)!!) }
            add("username", user)
            add("password", password)
        }.build()
        browser.newCall(Request.Builder().url(url.substringBefore('?')).post(form).build()).execute().use {
            // Null when the response has no Location header, which is how a refused password shows
            // up to logIn.
            return it.header("Location")
        }
    }

    /**
     * The 20 second timeout bounds both the wait for the URL and the login itself; on expiry
     * withTimeout throws out of runBlocking and fails the test.
     */
    private fun logIn(password: String = "anna1234"): Result<TokenHolder.Full> = runBlocking {
        withTimeout(20_000) {
            // UNDISPATCHED runs the login on this thread up to its first suspension before the
            // next line, so the executor has already started by the time the state flow is
            // collected.
            val login = async(start = CoroutineStart.UNDISPATCHED) { LoginUseCase(loginManager).login(provider) }
            // stateFlow keeps its current value, so first() returns at once if OpenUrl was already
            // published, and otherwise suspends until it is.
            val open = interactor.stateFlow.filterIsInstance<DelegatedLoginInteractor.State.OpenUrl>().first()
            val redirect = typeInBrowser(open.url, "anna", password)
            if (redirect == null) {
                // The pending login is cancelled because runBlocking waits for all its children;
                // without the cancel it would hang here until the timeout.
                login.cancel()
                return@withTimeout Result.failure(IllegalStateException("no redirect"))
            }
            // handleRedirect returns a Boolean, and the test requires it to accept the redirect
            // before awaiting the result.
            assertTrue(interactor.handleRedirect(Uri.parse(redirect)))
            login.await()
        }
    }

    @Test
    fun logInStoresTheTokens() {
        val tokens = logIn().getOrThrow()

        assertTrue(loginManager.isLoggedIn())
        // These values come from the server's account for user "anna"; they are read from the
        // stored tokens, not from the test.
        assertEquals("1001", loginManager.getPersonaId())
        assertEquals("hh-1001", loginManager.getHouseholdId())
        assertEquals(DelegatedLoginInteractor.State.Success, interactor.stateFlow.value)
        // The token holder JSON is stored under PING_AUTH_TOKEN_HOLDER, and it must contain the
        // refresh token just issued.
        assertTrue(prefs.getString("PING_AUTH_TOKEN_HOLDER", null)!!.contains(tokens.refreshToken))
        // A new start reads the stored session back.
        build()
        assertTrue(loginManager.isLoggedIn())
        assertEquals(tokens.accessToken, loginManager.getAccessToken(typeless = false))
    }

    @Test
    fun limitedInputLogInWithTheDeviceCode() {
        val screen = LimitedInputLoginInteractor()
        // The same dataSource serves the device-code executor, so its tokens land in the same
        // preferences as the delegated login's tokens.
        val deviceCode = ExecutorTokenProvider(LimitedInputLoginExecutor(dataSource, screen))
        val result = runBlocking {
            withTimeout(30_000) {
                val login = async(start = CoroutineStart.UNDISPATCHED) { LoginUseCase(loginManager).login(deviceCode) }
                // Waits until the screen shows the code; the state carries both the user code and
                // the URI where it is approved.
                val code = screen.getState().filterIsInstance<LoginContract.LoginState.VerificationCodeReceived>().first()
                // The user approves the shown code in a browser elsewhere.
                val form = FormBody.Builder().add("user_code", code.verificationCode).add("username", "anna").add("password", "anna1234").build()
                // The approval must answer 200; only after that can the pending login, awaited
                // next, complete with tokens.
                browser.newCall(Request.Builder().url(code.verificationUri).post(form).build()).execute().use { assertEquals(200, it.code) }
                login.await()
            }
        }

        assertTrue(result.isSuccess)
        assertTrue(loginManager.isLoggedIn())
        assertEquals(LoginContract.LoginState.LoginSuccess, screen.getState().value)
    }

    @Test
    fun wrongPasswordGetsNoCodeAndARejectedCodeIsTheLoginError() {
        // Takes the no-redirect branch of logIn, so the result is a failure and nothing is written
        // under the token key.
        assertTrue(logIn(password = "wrong").isFailure)
        assertFalse(loginManager.isLoggedIn())
        assertNull(prefs.getString("PING_AUTH_TOKEN_HOLDER", null))

        // A redirect whose code the token endpoint refuses ends as the login-failed state.
        val result = runBlocking {
            withTimeout(20_000) {
                // Fresh login on the same interactor; its earlier state is still in the flow, and
                // first() waits for a new OpenUrl.
                val login = async(start = CoroutineStart.UNDISPATCHED) { LoginUseCase(loginManager).login(provider) }
                interactor.stateFlow.filterIsInstance<DelegatedLoginInteractor.State.OpenUrl>().first()
                // The code in this redirect was never issued by the server, so the token exchange
                // is expected to be refused; the Boolean result is not checked here.
                interactor.handleRedirect(Uri.parse("exampleapp://login?code=not-issued"))
                login.await()
            }
        }
        // The cast fails the test if the result is a success (null) or holds another exception
        // type.
        val error = result.exceptionOrNull() as LoginFailedException
        // error carries the OAuth error code from the token endpoint's refusal.
        assertEquals("invalid_grant", error.error)
        assertTrue(interactor.stateFlow.value is DelegatedLoginInteractor.State.Failure)
        assertFalse(loginManager.isLoggedIn())
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnceByTheInterceptor() {
        // For this login the server issues tokens that expire after one second. The lifetime is
        // then set back to an hour so the refreshed token stays valid.
        stub("token-lifetime?seconds=1")
        val tokens = logIn().getOrThrow()
        stub("token-lifetime?seconds=3600")
        // The app still holds its access token as fresh while the server has let it expire.
        tokenManager.updateToken(TokenHolder.Full(tokens.token, tokens.refreshToken, tokens.tokenType, 3600), "test")
        // 2100 ms outlasts the one-second lifetime with margin, so the server refuses the held
        // token on the next request.
        Thread.sleep(2100)
        val client = OkHttpClient.Builder().addInterceptor(interceptor()).build()

        // The 200 means the interceptor got a refusal, refreshed and retried with the new token,
        // all within this single call.
        client.newCall(Request.Builder().url(server.baseUrl() + "rest/users/user?format=json").build()).execute().use {
            assertEquals(200, it.code)
        }
        val refreshed = runBlocking { tokenManager.getTokenHolder(false) }
        assertTrue(refreshed is TokenHolder.Full)
        assertNotEquals(tokens.accessToken, refreshed.accessToken)
        // Each TokenLogger entry is matched on the quoted event name; a count of exactly 1 shows
        // the refresh happened once, not once per attempt.
        val refreshes = context.getSharedPreferences("TokenLoggerPreferences", 0).all.values
            .count { it.toString().contains("\"START_REFRESH\"") }
        assertEquals(1, refreshes)
        assertTrue(loginManager.isLoggedIn())
    }

    @Test
    fun aRetryRefusedAfterTheRefreshKeepsItsBodyAndLogsOut() {
        // One character is appended to the held token, so the server refuses it.
        assertRefusedRetryLogsOut { JwtToken(it.token.token + "x") }
    }

    @Test
    fun aRefusedRetryAfterATokenWithoutClaimsLogsOut() {
        // The held token has no claims to read, so the client cannot judge its expiry from it.
        assertRefusedRetryLogsOut { JwtToken("unreadable") }
    }

    @Test
    fun aBadRequestKeepsItsBodyForTheCaller() {
        // Logging in first means the interceptor attaches a valid token; the 400 comes from the
        // missing query, not from the session.
        logIn().getOrThrow()
        val client = OkHttpClient.Builder().addInterceptor(interceptor()).build()

        client.newCall(Request.Builder().url(server.baseUrl() + "rest/content/globalsearch?format=json").build()).execute().use {
            assertEquals(400, it.code)
            // The body must still be readable here, so the interceptor must not consume the error
            // response's body.
            assertTrue(it.body!!.string().contains("query is required"))
        }
    }

    @Test
    fun aDeviceCodeLoginThatCannotReachTheServerKeepsTheNetworkIssueShown() {
        // Closing the server first makes every request of the device-code login fail to connect.
        server.close()
        val screen = CodeVerificationState()

        // No timeout is set: the login has to return on its own once it cannot reach the server.
        runBlocking { LoginUseCase(loginManager).login(ExecutorTokenProvider(LimitedInputLoginExecutor(dataSource, screen))) }

        assertEquals(LoginContract.LoginState.NetworkIssue, screen.getState().value)
    }

    /** The held access token is refused, and so is the refreshed one, which expires as it is issued. */
    private fun assertRefusedRetryLogsOut(held: (TokenHolder.Full) -> JwtToken) {
        val tokens = logIn().getOrThrow()
        // A lifetime of zero makes the token issued by the refresh expire at once, so the retry is
        // refused as well.
        stub("token-lifetime?seconds=0")
        tokenManager.updateToken(TokenHolder.Full(held(tokens), tokens.refreshToken, tokens.tokenType, 3600), "test")
        val client = OkHttpClient.Builder().addInterceptor(interceptor()).build()

        client.newCall(Request.Builder().url(server.baseUrl() + "rest/users/user?format=json").build()).execute().use {
            // The final 401 reaches the caller with its body intact, and the forced logout then
            // runs through the main looper.
            assertEquals(401, it.code)
            assertTrue(it.body!!.string().contains("Invalid user session"))
        }
        val end = System.currentTimeMillis() + 10_000
        // Pumps the main looper for up to 10 seconds until the RecordingLogout is called; the
        // check below then requires exactly one call.
        while (logouts.isEmpty() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertEquals(1, logouts.size)
    }

    private fun stub(path: String) {
        // The response is closed without reading it, which releases its connection; the server
        // call only needs to have happened.
        browser.newCall(Request.Builder().url(server.baseUrl() + "_stub/" + path).build()).execute().close()
    }

    @Test
    fun logOutClearsTheSessionAndRunsTheLogoutOnce() {
        logIn().getOrThrow()

        // LogoutCoordinator resolves the use case on the main thread, so the logout runs off it.
        repeat(2) {
            // The logout runs on the IO dispatcher while this thread pumps the main looper that
            // LogoutCoordinator needs, so neither thread waits on the other.
            val logout = GlobalScope.async(Dispatchers.IO) { loginManager.logout() }
            while (!logout.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
            // await rethrows any exception from the logout into the test.
            runBlocking { logout.await() }
        }

        assertFalse(loginManager.isLoggedIn())
        assertEquals(TokenHolder.Unauthorized, runBlocking { tokenManager.getTokenHolder(false) })
        // Two logouts leave one recorded call, made with automatic false; the second call does not
        // reach the use case.
        assertEquals(listOf(false), logouts)
    }

    @Test
    fun logOutThroughTheAppsLogoutUseCaseClearsTheStoredTokens() {
        // The recording Koin is replaced with the app's own modules, so the logout runs through
        // the app's LogoutUseCase instead of RecordingLogout.
        stopKoin()
        startKoin {
            androidContext(context)
            modules(appModule01, appModule02, appModule03, dk.torletro.app.login.LogoutModule.module, appModule10,
                appModule11, appModule12, appModule15, appModule25, appModule35)
        }
        val koin = org.koin.core.context.GlobalContext.get()
        // The managers come from Koin, and the casts fail if the modules bind other
        // implementations. provider and interactor are still the ones from build, over the same
        // preferences file.
        tokenManager = koin.get<unnamed.TokenManager>() as TokenManagerImpl
        loginManager = koin.get<unnamed.LoginManager>() as LoginManagerImpl
        logIn().getOrThrow()
        assertTrue(prefs.contains("PING_AUTH_TOKEN_HOLDER"))

        val logout = GlobalScope.async(Dispatchers.IO) { loginManager.logout() }
        while (!logout.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        runBlocking { logout.await() }

        assertFalse(loginManager.isLoggedIn())
        // After the app's use case, no key of any kind is left in the preferences file, not just
        // the token key.
        assertTrue(prefs.all.isEmpty())
        assertEquals(TokenHolder.Unauthorized, runBlocking { tokenManager.getTokenHolder(false) })
        // The last step of the use case opens the splash screen.
        val started = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(dk.torletro.tvuniverse.StartupActivity::class.java.name, started.component!!.className)
    }

    /**
     * Appends each call's automatic flag to the shared list and always reports success, so logout
     * never fails on this side.
     */
    private class RecordingLogout(val calls: MutableList<Boolean>) : LogoutUseCase {
        override suspend fun execute(automatic: Boolean): Result<Unit> {
            calls += automatic
            return Result.success(Unit)
        }
    }
}
