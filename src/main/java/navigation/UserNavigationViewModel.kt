package navigation

import android.content.Context
import androidx.lifecycle.ViewModel

/** The TV navigation's view model: what the navigation knows of the user for its hint. */
class UserNavigationViewModel(val userManager: TvUserManager) : ViewModel()

class TvUserManager(val userRepository: TvUserRepository)

/** How often the navigation's hint was shown, and when the navigation was first seen. */
class TvUserRepository(context: Context) {
    private val prefs = context.getSharedPreferences("tv_navigation", Context.MODE_PRIVATE)

    fun hintShownCount(): Long = prefs.getLong(HINT_SHOWN_COUNT, 0L)

    fun hintShown() {
        prefs.edit().putLong(HINT_SHOWN_COUNT, hintShownCount() + 1).apply()
    }

    /** The first call stores the current time. */
    fun firstLaunchTime(): Long =
        prefs.getLong(FIRST_LAUNCH_TIME, 0L).takeIf { it > 0L }
            ?: System.currentTimeMillis().also { prefs.edit().putLong(FIRST_LAUNCH_TIME, it).apply() }

    companion object {
        const val HINT_SHOWN_COUNT = "hint_shown_count"
        const val FIRST_LAUNCH_TIME = "first_launch_time"
    }
}
