/*
 * Sends the notification on/off choice to the user repository and publishes the outcome in
 * notifySettingsState, logging the cause when it fails.
 */
package app.ui.settings

import android.util.Log
import app.core.ActionOutcome
import util.logTag
import app.traffic.ActionEvent

public class SetNotificationsStatusJob(
    public val viewModel: SettingsViewModel,
    public val newValue: Boolean,
) {
    public suspend operator fun invoke()  {
        when (val event = viewModel.notifySettingsUseCase.userRepository.setAutoConnect(newValue)) {
            is ActionEvent.ErrorEvent -> {
                // The cast lets the failure, which carries only the throwable, fit the state's
                // ActionOutcome<Boolean> type.
                viewModel.notifySettingsState.value = ActionOutcome.Failure(event.throwable) as ActionOutcome<Boolean>
                Log.e(
                    viewModel.logTag(),
                    "Can't set notification status to server. Cause: ${event.throwable.message}"
                )
            }
            is ActionEvent.Success -> {
                // On success the state holds the value the repository returned, not newValue
                // itself.
                viewModel.notifySettingsState.value = ActionOutcome.Success(event.value)
            }
        }
    }
}
