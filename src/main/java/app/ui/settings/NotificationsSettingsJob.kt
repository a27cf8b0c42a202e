/*
 * Drives the notifications switch on the Settings screen from notifySettingsFlow, treating each
 * ActionOutcome as a load state. run() first registers a callback that hides the switch whenever
 * the progress bar is about to show, then collects the flow. For each outcome the collector sets
 * the switch's enabled state, checked value and visibility, and shows or hides the spinner.
 */
package app.ui.settings

import android.view.View
import android.widget.Toast
import app.core.ActionOutcome
import com.ellato.R
import com.ellato.ui.settings.settings.SettingsFragment
import kotlinx.coroutines.flow.FlowCollector

class NotificationsSettingsJob(private val fragment: SettingsFragment) {

    suspend fun run() {
        fragment.apply {
            val binding = requireBinding
            // This is registered before collection starts, so the first Idle emission, which calls
            // showLoading, already hides the switch.
            binding.notificationsProgressBar.setBeforeShowCallback {
                binding.notifications.visibility = View.INVISIBLE
            }
        }.settingsViewModel.notifySettingsFlow.collect(NotificationsSettingsFlowCollector(fragment))
    }

    private class NotificationsSettingsFlowCollector(private val fragment: SettingsFragment) :
        FlowCollector<ActionOutcome<Boolean>?> {
        override suspend fun emit(value: ActionOutcome<Boolean>?) {
            val isEnabled = value
            val binding = fragment.requireBinding
            // Idle means a load is in progress, so the switch is locked until a Success or Failure
            // arrives. A null value matches no branch and leaves the screen as it is.
            if (isEnabled == ActionOutcome.Idle.INSTANCE) {
                binding.notifications.isEnabled = false
                binding.notificationsProgressBar.showLoading()
            } else if (isEnabled is ActionOutcome.Success) {
                binding.notifications.isChecked = isEnabled.data as Boolean
                binding.notifications.isEnabled = true
                binding.notificationsProgressBar.hideLoading()
                binding.notifications.visibility = View.VISIBLE
            } else if (isEnabled is ActionOutcome.Failure) {
                fragment.toastViewModel.showToast(
                    fragment.getString(R.string.something_wrong),
                    Toast.LENGTH_LONG
                )
                binding.notifications.isEnabled = true
                binding.notificationsProgressBar.hideLoading()
                binding.notifications.visibility = View.VISIBLE
            }
        }
    }
}
