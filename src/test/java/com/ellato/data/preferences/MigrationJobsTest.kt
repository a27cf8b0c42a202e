/*
 * Writes old-format values into the "EllaTo" shared preferences, then runs the migration that
 * App's Koin provides. The test checks whether a session comes out through AccountApi. In both
 * cases the old store must end up empty.
 */
package com.ellato.data.preferences

import android.content.Context
import com.ellato.host.Host
import migration.MigrationHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import vpn.api.AccountApi

/** The legacy-preferences migration, as the splash runs it through App's Koin. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MigrationJobsTest {

    @After
    fun tearDown() = Host.stop()

    /**
     * commit writes synchronously, so the migration run straight after sees the values.
     */
    private fun legacy(vararg values: Pair<String, String>) =
        RuntimeEnvironment.getApplication().getSharedPreferences("EllaTo", Context.MODE_PRIVATE).also { prefs ->
            prefs.edit().apply { values.forEach { (k, v) -> putString(k, v) } }.commit()
        }

    /**
     * The fields of a legacy user, with no refresh token; each test decides whether to add one.
     */
    private val user = arrayOf(
        "id" to "u-42", "email" to "old@mail.example", "expiry_date" to "2030-01-31", "google_status" to "none",
        "token" to "access", "vpn_id" to "7", "vpn_token" to "vpn-secret", "renew_token" to "renew"
    )

    @Test
    fun aCompleteLegacySessionIsSavedAndTheOldStoreCleared() {
        Host.launch()
        // Adding refreshToken completes the token pair, so the session can be migrated.
        val prefs = legacy(*user, "refreshToken" to "refresh")
        GlobalContext.get().get<MigrationHolder>().migrate.run()
        val account = GlobalContext.get().get<AccountApi>()
        assertEquals("u-42", account.getUserId())
        assertTrue(account.isLoggedIn())
        // The legacy store is emptied once its values have been moved.
        assertTrue(prefs.all.isEmpty())
    }

    @Test
    fun aHalfTokenPairSavesNothing() {
        Host.launch()
        val prefs = legacy(*user)
        GlobalContext.get().get<MigrationHolder>().migrate.run()
        assertFalse(GlobalContext.get().get<AccountApi>().isLoggedIn())
        assertTrue(prefs.all.isEmpty())
    }
}
