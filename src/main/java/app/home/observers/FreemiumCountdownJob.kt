/*
 * Refreshes the home screen's remaining-megabytes label once a second for as long as the calling
 * coroutine runs. Each pass reads the home view model's current state; a non-null error value is
 * shown as the megabyte count, and a non-zero count is paired with an hh:mm:ss countdown to the
 * next 05:00 local time.
 */
package app.home.observers

import com.ellato.ui.home.HomeFragment
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

internal class FreemiumCountdownJob(
    private val fragment: HomeFragment,
    private val zeroFormat: String,
    private val timeFormat: String,
) {
    suspend fun run() {
        while (true) {
            val snapshot = fragment.homeViewModel.state.value
            // A null state or null error leaves the label as it was for this tick.
            snapshot?.error?.let { availableMb ->
                if (availableMb == 0) {
                    fragment.binding.remainingMb.text = String.format(zeroFormat, 0)
                } else {
                    val duration = calculateNextFreemiumReset()
                    val formatted = if (duration > 0L) {
                        // For example, 3725 seconds formats as 01:02:05.
                        String.format(Locale.getDefault(), "%02d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60)
                    } else {
                        "00:00:00"
                    }
                    fragment.binding.remainingMb.text =
                        String.format(timeFormat, availableMb, formatted)
                }
            }
            delay(TimeUnit.SECONDS.toMillis(1))
        }
    }

    // Seconds left until the next 05:00, never negative.
    private fun calculateNextFreemiumReset(): Long {
        // One timestamp serves both as the base for the target and in the subtraction, so the two
        // agree; at 06:30 the target is tomorrow's 05:00, which gives 81000 seconds.
        val calendar = System.currentTimeMillis()
        return Calendar.getInstance().apply {
            timeInMillis = calendar
            set(Calendar.HOUR_OF_DAY, 5)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // The day is advanced only once today's 05:00 has passed, so at 03:00 the target is
            // two hours away.
            if (timeInMillis <= calendar) add(Calendar.DAY_OF_MONTH, 1)
        }.let { nextReset ->
            java.lang.Math.max((nextReset.timeInMillis - calendar) / 1000L, 0L)
        }
    }
}
