/*
 * Checks three rules of the data layer without a backend. A DataKeeper whose refresh fails keeps
 * its last value and does not reload it unless forced. apiCall turns HTTP failures into Errors
 * that carry a fallback value, but lets coroutine cancellation through. LocalizedStrings falls
 * back to the key only while the "core" feature flag is on. The flags are global state, so
 * resetFlags clears them after each test.
 */
package com.ixrevan.sns.internal.features.data

import com.ixrevan.sns.internal.features.data.model.common.Error
import com.ixrevan.sns.internal.features.data.model.common.Success
import com.ixrevan.sns.internal.features.data.model.common.apiCall
import com.ixrevan.sns.internal.features.data.repository.dynamic.DataKeeper
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.ff.model.FeatureFlagModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** Rules the data jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {

    /**
     * FeatureFlags is shared by all tests. Resetting it to an empty map stops the "core" flag set
     * below from reaching other tests.
     */
    @After
    fun resetFlags() = FeatureFlags.update(emptyMap())

    @Test
    fun failedRefreshKeepsTheLastValueAndIsNotRefetchedUnlessForced() = runBlocking {
        // Counts loader calls. The first call returns "first" and every later call throws
        // IOException, so the count shows whether a refresh ran.
        var calls = 0
        // The loader ignores both of its arguments, and "test" is passed through as it stands.
        val keeper = DataKeeper<String>(CoroutineScope(SupervisorJob()), Dispatchers.IO, { _, _ ->
            if (++calls == 1) "first" else throw IOException("offline")
        }, "test")
        // The first get runs the loader, so calls becomes 1.
        assertEquals("first", keeper.get())
        // force = true runs a second call, which throws. The result is an Error that still holds
        // "first".
        val failed = keeper.getAsResult(force = true)
        assertTrue(failed is Error && failed.error() is IOException)
        // On an Error, valueOrNull and data both give the value kept from the last success.
        assertEquals("first", failed.valueOrNull())
        assertEquals("first", failed.data())
        // The kept value counts as cached: no new call without force.
        keeper.refreshIfEmpty()
        // assertSame checks identity. Getting the very same Error object back shows that neither
        // this get nor refreshIfEmpty loaded again.
        assertSame(failed, keeper.getAsResult(force = false))
        // 2 is the first load plus the forced one.
        assertEquals(2, calls)
        // result() on an Error rethrows its cause. Reaching fail() means it returned instead.
        try {
            failed.result()
            fail("an Error's result throws its cause")
        } catch (e: IOException) {
        }
    }

    @Test
    fun httpErrorsBecomeErrorsKeepingTheLastValueButCancellationPasses() = runBlocking {
        // A client status (404) and a server status (503) take the same path.
        for (code in listOf(404, 503)) {
            // "cached" is the value the resulting Error keeps. Response.error builds a Retrofit
            // error response with an empty body, which HttpException wraps.
            val response = apiCall("cached") { throw HttpException(Response.error<String>(code, "".toResponseBody())) }
            // The Error keeps the HttpException itself, so its status code can still be read.
            assertEquals(code, (response.error() as HttpException).code())
            assertEquals("cached", response.valueOrNull())
        }
        // Without a fallback, a block that returns gives a Success equal to Success("ok"), so
        // Success compares by value.
        assertEquals(Success("ok"), apiCall { "ok" })
        // A CancellationException must escape apiCall. If it were wrapped into an Error, the
        // fail() line would run.
        try {
            apiCall { throw CancellationException("stop") }
            fail("cancellation is not turned into an Error")
        } catch (e: CancellationException) {
        }
    }

    @Test
    fun stringLookupFallsBackToTheKeyOnlyUnderTheCoreFlag() {
        // The first argument is null. The map holds the only known string.
        val strings = LocalizedStrings(null, mapOf("a" to "Alpha"))
        // With no flag set, a missing key gives null from getString.
        assertNull(strings.getString("missing"))
        // firstOf tries the keys in order and returns the first one found, here "a".
        assertEquals("Alpha", strings.firstOf("missing", "a"))
        // When none of the keys is found, firstOf yields an empty string rather than null.
        assertEquals("", strings.firstOf("missing"))

        // With "core" enabled and no extra settings, the index operator returns a missing key as
        // the key itself.
        FeatureFlags.update(mapOf("core" to FeatureFlagModel(enabled = true)))
        assertEquals("missing", strings["missing"])
        // A key that exists still gives its value under the flag.
        assertEquals("Alpha", strings.getText("a"))

        // keysSource "keys" shows every key, found or not.
        FeatureFlags.update(mapOf("core" to FeatureFlagModel(true, buildJsonObject { put("keysSource", JsonPrimitive("Keys")) })))
        // With that setting, even the found key "a" comes back as the key rather than "Alpha".
        assertEquals("a", strings.getString("a"))
    }
}
