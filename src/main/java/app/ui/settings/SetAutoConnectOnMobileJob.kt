/*
 * Saves newValue through setAutoConnect, then reloads the auto-connect settings so the view model
 * state matches what was stored.
 */
package app.ui.settings

public class SetAutoConnectOnMobileJob(
    public val viewModel: SettingsViewModel,
    public val newValue: Boolean
) {
    public suspend operator fun invoke() {
        viewModel.autoConnectSettingsUseCase.setAutoConnect(newValue)
        SettingsViewModel.loadAutoConnectSettings(viewModel)
    }
}
