/*
 * Stores the auto-connect server from the view model's use case into its killSwitchState.
 */
package app.ui.settings

public class LoadAutoConnectServerJob(public val viewModel: SettingsViewModel) {
    
    public suspend operator fun invoke()  {
        viewModel.killSwitchState.apply {
            value = viewModel.autoConnectServerSettingsUseCase.getAutoConnectServer()
        }
    }
}
