/*
 * Checks that a newly signed-up account gets a server list, IKEv2 credentials and favourites, and
 * that token renewal copes with two refused requests at once. Each test first signs up a basic
 * account through CreateAccountUseCase. The session it saves is what the repositories resolved
 * from the same Koin context then use. The favourites test depends on call order: a favourite only
 * shows in getServers after getConnectionTime has run.
 */
package app.auth2

import android.app.Application
import app.auth.NordTokenAuthenticator
import app.errors.CreateAccountUseCase
import app.errors.CreateBasicAccountContinuation
import app.traffic.ActionEvent
import app.traffic.HttpClientsHolder
import com.ellato.host.TestBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vpn.api.AccountApi
import vpn.api.ServerRepository
import vpn.api.VpnService2
import kotlin.concurrent.thread

/** A signed-in user's server list, IKEv2 credentials and favourites, from the API stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerListJobsTest {
    /**
     * JUnit makes a new instance for each test, and System.nanoTime gives each one a fresh device
     * id. Without that, a second basic account on the same device would be refused, as
     * AccountJobsTest shows with code 2.
     */
    private val koin: KoinApplication = TestBackend.koin(RuntimeEnvironment.getApplication(), "device-${System.nanoTime()}")

    @After
    fun tearDown() = koin.close()

    @Test
    fun serverListAndCredentialsAfterSignUp() = runBlocking {
        val signUp = CreateAccountUseCase(koin.koin.get<AccountApi>())
        // The sign-up saves the session that every later call in the test runs under.
        signUp.doCreateAccount { CreateBasicAccountContinuation(signUp, "carl${System.nanoTime()}@mail.example", "S3cret!pass")() }
        val servers: ServerRepository = koin.koin.get()

        // Events that are not Success are skipped, so this suspends until a loaded list arrives.
        val list = servers.observeServers().first { it is ActionEvent.Success }
        val entities = (list as ActionEvent.Success).value
        // Matching ignores case, so "de" or "DE" both pass.
        assertTrue(entities.any { it.countryCode.equals("DE", true) })

        val credentials = servers.fetchConnectionInfo()
        // The event's own text is the failure message, so an error event shows its cause.
        assertTrue("$credentials", credentials is ActionEvent.Success)
    }

    @Test
    fun favouriteIsStoredOnTheBackendAndSyncedBack() = runBlocking {
        val signUp = CreateAccountUseCase(koin.koin.get<AccountApi>())
        signUp.doCreateAccount { CreateBasicAccountContinuation(signUp, "eve${System.nanoTime()}@mail.example", "S3cret!pass")() }
        val server = (koin.koin.get<ServerRepository>().observeServers().first { it is ActionEvent.Success } as ActionEvent.Success).value.first()
        val user: VpnService2 = koin.koin.get()

        // A new account starts with no favourites.
        assertTrue(user.getServers().isEmpty())
        // Passing true marks the server as a favourite on the backend.
        assertEquals(ActionEvent.Success(Unit), user.updateServerState(server.ip, true))
        assertTrue(user.getConnectionTime() is ActionEvent.Success)
        // getServers is only read after getConnectionTime has succeeded, because the test relies
        // on that call to bring the backend's favourites into the local list.
        assertEquals(listOf(server.ip), user.getServers().map { it.ip })

        assertEquals(ActionEvent.Success(Unit), user.updateServerState(server.ip, false))
        // This run only syncs the removal back, so its result is not checked.
        user.getConnectionTime()
        assertTrue(user.getServers().isEmpty())
    }

    @Test
    fun twoRequestsRefusedTogetherAreBothRetriedAfterTheRenewal() {
        runBlocking {
            val signUp = CreateAccountUseCase(koin.koin.get<AccountApi>())
            signUp.doCreateAccount { CreateBasicAccountContinuation(signUp, "ida${System.nanoTime()}@mail.example", "S3cret!pass")() }
        }
        // Resolving the server repository builds the servers API's client, which registers itself.
        koin.koin.get<ServerRepository>()
        // single fails if the registered clients hold no NordTokenAuthenticator, or more than one.
        val authenticator = koin.koin.get<HttpClientsHolder>().clients.map { it.authenticator }.single { it is NordTokenAuthenticator }
        val refused = Response.Builder().request(Request.Builder().url("https://api.service-two.example/servers").build())
            .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
        // One slot per thread; a slot stays null if authenticate gave no retry request.
        val retries = arrayOfNulls<Request>(2)
        // Both refusals reach the authenticator while another call holds it, as when two requests
        // are refused at once.
        val calls = synchronized(authenticator) {
            // The loop spins until both threads are BLOCKED on the monitor the test holds. Both
            // refusals are therefore waiting before either runs, and leaving the block lets them
            // in one after the other.
            List(2) { i -> thread { retries[i] = authenticator.authenticate(null, refused) } }
                .also { calls -> while (calls.any { it.state != Thread.State.BLOCKED }) Thread.sleep(5) }
        }
        calls.forEach { it.join() }
        // Both slots must hold a request: the second refusal is retried too, not dropped after the
        // first renewal.
        assertTrue(retries.toList().toString(), retries.all { it != null })
    }
}
