/*
 * Saves newValue through setConnectOnLaunch, then reloads the auto-connect settings so the view
 * model state matches what was stored.
 */
package app.ui.settings

public class SetAutoConnectOnWifiJob(
    public val viewModel: SettingsViewModel,
    public val newValue: Boolean,
) {
    public suspend operator fun invoke()  {
        viewModel.autoConnectSettingsUseCase.setConnectOnLaunch(newValue)
        SettingsViewModel.loadAutoConnectSettings(viewModel)
    }
}
