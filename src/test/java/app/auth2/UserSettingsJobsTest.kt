/*
 * Signs up a user and sets the auto-connect switch off, then on, checking each value through
 * checkSubscription. Between the two, the backend's clock moves on so that the saved access token
 * has expired. The test expects the second round trip still to succeed, and the stored token to
 * differ afterwards.
 */
package app.auth2

import android.app.Application
import app.errors.CreateAccountUseCase
import app.errors.CreateBasicAccountContinuation
import app.traffic.ActionEvent
import com.ellato.data.preferences.HotbotPreferences
import com.ellato.host.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vpn.api.AccountApi
import vpn.api.VpnService2
import java.time.Duration

/** The push setting is stored on the backend and read back, also after the access token expired. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSettingsJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The device id is fixed, but the test makes only one account, under a fresh e-mail each run.
     */
    private val koin: KoinApplication = TestBackend.koin(app, "device-dora")

    @After
    fun tearDown() = koin.close()

    @Test
    fun pushSettingRoundTripSurvivesTokenExpiry() = runBlocking {
        val signUp = CreateAccountUseCase(koin.koin.get<AccountApi>())
        signUp.doCreateAccount { CreateBasicAccountContinuation(signUp, "dora${System.nanoTime()}@mail.example", "S3cret!pass")() }
        val user: VpnService2 = koin.koin.get()

        assertEquals(ActionEvent.Success(false), user.setAutoConnect(false))
        assertEquals(ActionEvent.Success(false), user.checkSubscription())

        // The access token saved at sign-up, kept to compare after the renewal.
        val before = HotbotPreferences(app).apiToken?.token
        // Two hours on the backend's clock make that token expire, so the next call has to renew
        // it.
        TestBackend.server.advanceClock(Duration.ofHours(2))
        assertEquals(ActionEvent.Success(true), user.setAutoConnect(true))
        assertEquals(ActionEvent.Success(true), user.checkSubscription())
        // The renewed token has replaced the old one in the preferences.
        assertNotEquals(before, HotbotPreferences(app).apiToken?.token)
    }
}
