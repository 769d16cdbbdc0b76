/*
 * Checks the Moshi adapters of two models. SignedFile uses a generated adapter that skips unknown
 * keys, survives a round trip, and refuses a required field that is missing or null; LoginInfo
 * keeps defaults for absent keys, accepts an explicit null and nests AccountInfo.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application is configured, so the app's own Application is not created for these
 * JSON-only checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelAdaptersTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun signedFileIsReadAndWrittenByItsGeneratedAdapter() {
        val adapter = moshi.adapter(SignedFile::class.java)
        // Generated Moshi adapters print as GeneratedJsonAdapter(...), which tells them apart from
        // any other adapter.
        assertTrue(adapter.toString().contains("GeneratedJsonAdapter"))
        // The unknown key extra is skipped rather than refused.
        val file = adapter.fromJson("""{"uri":"https://x/a.kml","expirationEpoch":1700000000000,"format":"kml","extra":1}""")!!
        assertEquals(SignedFile("https://x/a.kml", 1700000000000L, "kml"), file)
        assertEquals(file, adapter.fromJson(adapter.toJson(file)))
    }

    @Test
    fun signedFileWithoutARequiredFieldIsRefused() {
        val adapter = moshi.adapter(SignedFile::class.java)
        // runCatching turns each throw into a value, so both refusals are checked in one test.
        val missing = runCatching { adapter.fromJson("""{"uri":"u","format":"kml"}""") }.exceptionOrNull()
        assertTrue(missing is JsonDataException && missing.message!!.contains("expirationEpoch"))
        val nulled = runCatching { adapter.fromJson("""{"uri":null,"expirationEpoch":1,"format":"kml"}""") }.exceptionOrNull()
        assertTrue(nulled is JsonDataException && nulled.message!!.contains("uri"))
    }

    @Test
    fun loginInfoKeepsDefaultsForAbsentKeysAndNestsAccountInfo() {
        val adapter = moshi.adapter(LoginInfo::class.java)
        // durationMs is an explicit null and refreshToken is absent; both parse without error.
        val info = adapter.fromJson("""{"token":"t","durationMs":null,"accountInfo":{}}""")!!
        assertEquals("t", info.token)
        assertNull(info.refreshToken)
        assertEquals(AccountInfo(), info.accountInfo)
        assertEquals(info, adapter.fromJson(adapter.toJson(info)))
    }
}
