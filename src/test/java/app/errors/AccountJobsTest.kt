/*
 * Drives sign-up and login through the use cases over one Koin context per test. The session that
 * login saves is read back through HotbotPreferences. Failures are checked as numeric codes on
 * each use case's failure type.
 */
package app.errors

import android.app.Application
import app.traffic.ActionEvent
import com.ellato.data.preferences.HotbotPreferences
import com.ellato.host.TestBackend
import vpn.api.AccountApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Sign-up and login against the backend stand-in, through the use cases and the program's data module. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {
    /**
     * Set in setUp, so it is only read once a test is running.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
    }

    /**
     * Stays null until account() first needs it, so tearDown closes only a context that was made.
     */
    private var koin: KoinApplication? = null

    @After
    fun tearDown() {
        koin?.close()
    }

    /**
     * The first call builds the context with its device id, and later calls reuse it. Any
     * different device id passed after that is ignored.
     */
    private fun account(deviceId: String): AccountApi =
        (koin ?: TestBackend.koin(app, deviceId).also { koin = it }).koin.get()

    @Test
    fun signUpThenLogInSavesTheSession() = runBlocking {
        val email = "ann${System.nanoTime()}@mail.example"
        val signUp = CreateAccountUseCase(account("device-ann"))
        val created = signUp.doCreateAccount { CreateBasicAccountContinuation(signUp, email, "S3cret!pass")() }
        assertTrue("$created", created is ActionEvent.Success)

        // The third argument is left empty.
        val loggedIn = LoginUseCase(account("device-ann")).login(email, "S3cret!pass", "")
        assertTrue("$loggedIn", loggedIn is ActionEvent.Success)
        val prefs = HotbotPreferences(app)
        // A successful login leaves both the user's e-mail and an access token in the preferences.
        assertEquals(email, prefs.userData?.email)
        assertNotNull(prefs.apiToken?.token)
    }

    @Test
    fun failuresMapToCodes() = runBlocking {
        val email = "bob${System.nanoTime()}@mail.example"
        val signUp = CreateAccountUseCase(account("device-bob"))
        signUp.doCreateAccount { CreateBasicAccountContinuation(signUp, email, "S3cret!pass")() }
        // The same e-mail again as a premium account (409), and a second basic account on the device (403).
        val taken = signUp.doCreateAccount { signUp.authRepo.registerAccount(email, "S3cret!pass", "") }
        assertEquals(1, ((taken as ActionEvent.ErrorEvent).error as CreateAccountUseCase.CreateAccountFailure).code)
        val second = signUp.doCreateAccount { CreateBasicAccountContinuation(signUp, "x$email", "S3cret!pass")() }
        assertEquals(2, ((second as ActionEvent.ErrorEvent).error as CreateAccountUseCase.CreateAccountFailure).code)

        val login = LoginUseCase(account("device-bob"))
        // An existing e-mail with the wrong password maps to code 1.
        val wrong = login.login(email, "Wrong!pass1", "") as ActionEvent.ErrorEvent
        assertEquals(1, (wrong.error as LoginUseCase.LoginFailure).code)
        val invalid = login.login(" ", "x", "") as ActionEvent.ErrorEvent
        // A blank e-mail fails validation with issue code 1, the same code that AppHelpers gives
        // an empty e-mail.
        assertEquals(1, (invalid.error as LoginUseCase.LoginFailure).reason?.issueCode)
    }
}
