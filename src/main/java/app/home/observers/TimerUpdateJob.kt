/*
 * Updates the home screen's connection timer and pause button once a second while the calling
 * coroutine runs. For CONNECTED it shows the time since the status event, and for PAUSED it shows
 * the time left in the pause delay.
 */
package app.home.observers

import android.view.View
import app.traffic.ConnectionStatus.Status as VpnConnectionStatus
import com.ellato.ui.home.HomeFragment
import java.util.Locale
import kotlinx.coroutines.delay

internal class TimerUpdateJob(private val fragment: HomeFragment) {
    suspend fun run() {
        while (true) {
            val state = fragment.getVpnViewModel().uiStatus.value
            val status = state.connectionStatus
            val timerText = when (status?.status) {
                // For example, an event 90000 ms ago gives 90 seconds, shown as 00:01:30.
                VpnConnectionStatus.CONNECTED -> System.currentTimeMillis() - status.eventTime
                // With a pauseDelay of 300000 ms and 60000 ms elapsed, 240 seconds remain, shown
                // as 00:04:00.
                VpnConnectionStatus.PAUSED -> status.pauseDelay - (System.currentTimeMillis() - status.eventTime)
                else -> -1L
            }.let { duration ->
                val seconds = duration / 1000
                // A missing or other status gives -1, and an overrun pause gives a negative value;
                // both show 00:00:00.
                if (seconds > 0) {
                    String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
                } else {
                    "00:00:00"
                }
            }
            fragment.binding.apply {
                if (timerText.isBlank()) {
                    timer.visibility = View.VISIBLE
                } else {
                    timer.text = timerText
                    timer.visibility = View.VISIBLE
                }
                pauseBtn.isEnabled = !timerText.isBlank() && state.pauseBtnEnabled
                pauseBtn.visibility = View.VISIBLE
            }
            delay(1000)
        }
    }
}
