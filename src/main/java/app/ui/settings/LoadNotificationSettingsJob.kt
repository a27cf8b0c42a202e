/*
 * Asks the user repository for the subscription status and publishes it, wrapped as an
 * ActionOutcome, in notifySettingsState.
 */
package app.ui.settings

import app.core.ActionOutcome

public class LoadNotificationSettingsJob(public val viewModel: SettingsViewModel) {
    
    public suspend operator fun invoke() {
        viewModel.notifySettingsState.value = ActionOutcome.Companion().fromActionEvent(
            viewModel.notifySettingsUseCase.userRepository.checkSubscription()
        )
    }
}
