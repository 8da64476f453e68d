package com.ixrevan.sns.internal.features.data

import com.ixrevan.sns.internal.features.data.model.common.Error
import com.ixrevan.sns.internal.features.data.model.common.Success
import com.ixrevan.sns.internal.features.data.repository.analytics.AnalyticsRepository
import com.ixrevan.sns.internal.features.data.repository.analytics.TrackingApi
import com.ixrevan.sns.internal.features.data.repository.log.LogRepository
import com.ixrevan.sns.internal.features.data.repository.navigation.NavigationApi
import com.ixrevan.sns.internal.features.data.repository.navigation.NavigationSource
import com.ixrevan.sns.internal.features.data.repository.sumsubid.OauthCodeSource
import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdApi
import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdRepositoryImpl
import com.ixrevan.sns.internal.features.domain.navigation.model.ApplicantData
import com.ixrevan.sns.internal.features.domain.navigation.model.Welcome
import com.ixrevan.sns.internal.log.cacher.LogCacher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** Navigation, the ID login and the analytics upload, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NavigationAndLoginTest {

    /**
     * JUnit 4 creates a new instance for each test method, so every test gets its own backend,
     * session and login store.
     */
    private val sdk = SdkDataLayer()
    private val backend = sdk.backend

    @After
    fun tearDown() = sdk.close()

    @Test
    fun navigationStateMapsToTheDomainAndMovesOnlyFromTheCurrentVersion() = runBlocking {
        // The API comes from the shared network client, so its requests carry sdkConfig's token.
        val navigation = NavigationSource(sdk.api<NavigationApi>())
        // fullState = true asks for the whole state. The first state is Welcome, which can go
        // forward but not back, and it carries params and level info.
        val start = navigation.fetchState(fullState = true).getOrThrow()
        assertEquals(Welcome, start.step.type)
        assertEquals(true, start.params!!.passiveLiveness)
        assertTrue(start.capabilities.canGoForward && !start.capabilities.canGoBack)
        assertEquals("basic-kyc", start.levelInfo!!.name)

        // Passing the version just read moves one step, to APPLICANT_DATA.
        val next = navigation.getState(requestedVersion = start.version).getOrThrow()
        assertEquals(ApplicantData("APPLICANT_DATA"), next.step.type)
        // A stale version does not move the state again.
        assertEquals(next, navigation.move(start.version).getOrThrow())
        // getPrevState goes back to Welcome.
        assertEquals(Welcome, navigation.getPrevState().getOrThrow().step.type)

        // Replacing the token in sdkConfig changes what later requests send. loadState reports the
        // 401 inside its Result instead of throwing.
        sdk.sdkConfig.token = "forged"
        assertEquals(401, (navigation.loadState(false).exceptionOrNull() as HttpException).code())
    }

    @Test
    fun sumsubIdLoginByEmailCodeKeepsTheTokenThatTokenInterceptorSends() = runBlocking {
        // The login and the preview share this one API instance. The preview's 401 before login
        // and its success after show which token the client sends.
        val api = sdk.api<SumsubIdApi>()
        val oauth = OauthCodeSource(api)
        // The repository writes into sdk.loginStore, the same store the NetworkClient was built
        // with, so a confirmed login reaches later requests.
        val login = SumsubIdRepositoryImpl(oauth, sdk.loginStore)
        // Asking for an email code records the email in the store but does not log in.
        val auth = login.authByEmail("ada@example.org")
        assertEquals("ada@example.org", sdk.loginStore.loginState.value.email)
        // Before the code is confirmed, the preview is refused with 401.
        assertEquals(401, (runCatching { api.fetchReusePreview() }.exceptionOrNull() as HttpException).code())

        val code = backend.outbox.getValue("ada@example.org")
        // Picks a code that surely differs from the real one: "654321" when the code is "123456",
        // and "123456" otherwise. A wrong code gives status "notVerified".
        assertEquals("notVerified", login.confirmCode(auth.id, if (code == "123456") "654321" else "123456")!!.status)
        assertFalse(sdk.loginStore.loginState.value.isLoggedIn)

        // The real code logs in, marks that documents exist and stores a token in the login store.
        login.confirmCode(auth.id, code)
        val state = sdk.loginStore.loginState.value
        assertTrue(state.isLoggedIn && state.hasDocs && state.token != null)
        // Now the preview succeeds and lists the stored IDENTITY document.
        assertEquals(listOf("IDENTITY"), api.fetchReusePreview().documents)
        // The OAuth code response carries a cookie beginning with "snsid=".
        assertTrue(oauth.fetchOauthCode()!!.cookie!!.startsWith("snsid="))
    }

    @Test
    fun analyticsEventsAreSentWithTheSessionIdAndAFailedSendIsAnErrorThatKeepsThem() = runBlocking {
        // AnalyticsRepository owns the event cache and LogRepository sends from that same cache,
        // so a send drains what analytics added.
        val analytics = AnalyticsRepository(LogCacher())
        val logs = LogRepository(sdk.api<TrackingApi>(), analytics.cache)
        analytics.cache.add("""{"event":"Init"}""")
        analytics.cache.add("""{"event":"StepShown"}""")
        // Both cached events go up with the session's token, and the backend counts 2 events.
        assertTrue(logs.send(sdk.session.token) is Success)
        assertEquals(2, backend.eventsReceived.get())
        // A successful send empties the cache.
        assertTrue(analytics.cache.peek().isEmpty())

        analytics.cache.add("""{"event":"Close"}""")
        // An empty session token is refused with 400. The result is an Error whose throwable is
        // the HttpException.
        assertEquals(400, ((logs.send("") as Error).throwable as HttpException).code())
        // A forged access token is refused with 401 even though the session token is valid.
        sdk.sdkConfig.token = "forged"
        assertEquals(401, (logs.send(sdk.session.token).error() as HttpException).code())
        // Neither failed send removed the third event.
        assertEquals(1, analytics.cache.peek().size)
        assertEquals(1, backend.trackingRequests.get())
    }
}
