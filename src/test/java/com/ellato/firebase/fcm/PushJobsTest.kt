/*
 * Launches the app with a signed-in user and changes the account directly on the backend. The app
 * learns of the change only when a push arrives at MessagingService. Status pushes make the app
 * re-read the user, and the test checks this through the Basic state's traffic. Other pushes post
 * one notification, whose tap target depends on the push's data. The second test checks that a new
 * push token is kept locally while signed out, and reaches the backend once a user is signed in.
 */
package com.ellato.firebase.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.subscription.UserState
import com.ellato.R
import com.ellato.host.Host
import com.ellato.host.TestBackend
import com.google.firebase.messaging.RemoteMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import vpn.api.AccountApi
import vpn.api.SessionStore

/** Push messages: status pushes re-check the user, others post a notification; a new push token is kept and sent. */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushJobsTest {
    @After
    fun tearDown() = Host.stop()

    /**
     * The app and Koin exist only after Host.launch, so both are read through getters on each use
     * rather than at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val accounts get() = GlobalContext.get().get<AccountApi>()

    /**
     * -1 stands for "not a Basic user", which keeps the checks below waiting.
     */
    private fun traffic() = (accounts.authStateFlow().value as? UserState.Basic)?.availableTraffic ?: -1L

    /** The account changes on the backend behind the app's back: a rewarded ad adds traffic. */
    private fun addTrafficOnTheBackend() {
        // Each call sends a fresh uuid, so the backend treats it as a new reward.
        val body = """{"uuid":"ad-${System.nanoTime()}"}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(TestBackend.server.url() + "api/v1/users/addTraffic")
            .header("Authorization", "Bearer " + accounts.getAccessToken()).post(body).build()
        // A separate OkHttpClient goes around the app, so its state stays stale until a push
        // arrives.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    @Test
    fun statusPushesRecheckTheUserAndOtherPushesPostNotifications() {
        Host.launch()
        Host.signIn()
        Host.waitUntil { traffic() > 0 }
        val service = Robolectric.setupService(MessagingService::class.java)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        val before = traffic()
        addTrafficOnTheBackend()
        // status_changed only re-checks the user: traffic grows and no notification is posted.
        service.onMessageReceived(RemoteMessage(mapOf("type" to "status_changed"), RemoteMessage.Notification("Status", "Changed")))
        Host.waitUntil { traffic() > before }
        assertTrue(traffic() > before)
        assertTrue(notifications.allNotifications.isEmpty())

        val held = traffic()
        addTrafficOnTheBackend()
        // to_hold both re-checks the user and posts a notification.
        service.onMessageReceived(RemoteMessage(mapOf("type" to "to_hold"), RemoteMessage.Notification("Payment", "On hold")))
        Host.waitUntil { traffic() > held }
        assertTrue(traffic() > held)
        val hold = notifications.allNotifications.single()
        assertEquals("Payment", hold.extras.getString(Notification.EXTRA_TITLE))
        // The text shown comes from the app's resource, not from the push body "On hold".
        assertEquals(app.getString(R.string.notify_msg_to_hold), hold.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        service.onMessageReceived(RemoteMessage(mapOf("action" to "url", "action_destination" to "https://offers.example/half"), RemoteMessage.Notification("Offer", "Half price")))
        // single() after each later push shows that the new notification takes the place of the
        // previous one rather than adding to it.
        val offer = notifications.allNotifications.single()
        assertEquals("Half price", offer.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opens = shadowOf(offer.contentIntent).savedIntent
        // An "url" action opens action_destination with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, opens.action)
        assertEquals("https://offers.example/half", opens.dataString)

        service.onMessageReceived(RemoteMessage(emptyMap(), RemoteMessage.Notification("News", "Hello")))
        val news = notifications.allNotifications.single()
        assertEquals("Hello", news.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // A push without data opens the app's own package.
        assertEquals(app.packageName, shadowOf(news.contentIntent).savedIntent.component?.packageName)
    }

    @Test
    fun newPushTokenIsStoredAndSentWhenSignedIn() {
        Host.launch()
        val store = GlobalContext.get().get<SessionStore>()
        val service = Robolectric.setupService(MessagingService::class.java)
        // Signed out, the token is only kept locally.
        service.onNewToken("token-signed-out")
        Host.waitUntil { store.getSessionToken() == "token-signed-out" }
        assertEquals("token-signed-out", store.getSessionToken())

        val email = "token${System.nanoTime()}@mail.example"
        Host.signIn(email)
        service.onNewToken("token-signed-in")
        // Once signed in, the new token is both stored and sent, and the backend keeps it under
        // the user's e-mail.
        Host.waitUntil { TestBackend.server.fcmTokensOf(email).containsValue("token-signed-in") }
        assertEquals("token-signed-in", store.getSessionToken())
        assertTrue(TestBackend.server.fcmTokensOf(email).containsValue("token-signed-in"))
    }
}
