package app.onboarding

import com.ellato.data.preferences.HotbotPreferences
import org.koin.java.KoinJavaComponent

/**
 * What a guest start sends as its freemium login code: the device's stored push (FCM) token, null
 * while none has been received.
 */
fun getGuestIdentifier(): String? = KoinJavaComponent.get<HotbotPreferences>(HotbotPreferences::class.java).fcmToken
