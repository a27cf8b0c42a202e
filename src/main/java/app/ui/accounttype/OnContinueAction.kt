/*
 * Decides what pressing continue means from the selected account type and the user's status, and
 * emits the answer as an event on the view model's continue action flow. When Basic is selected, a
 * Basic freemium user goes up and any other Basic user is upgraded. Everyone else has the user
 * repository refreshed, and the result is mapped to the user screen, the create-account dialog or
 * an error. When Trial is selected, the event always leads to the subscription screen.
 */
package app.ui.accounttype

import app.ui.accounttype.AccountTypeViewModel as VpnState
import app.errors.LoginFreemiumUseCase
import app.traffic.ActionEvent as ResultPromise



import com.ellato.ui.chooseplan.ChoosePlanFragment

/**
 * OnContinueAction is responsible for handling the action when the continue button is pressed.
 */
class OnContinueAction(private val viewModel: VpnState) {
    suspend operator fun invoke() {
        when (viewModel.accountTypeState.value) {
            VpnState.State.Basic -> {
                if (viewModel.user.isBasic()) {
                    if (viewModel.user.isFreemium()) {
                        viewModel.mutableContinueAction.emit(VpnState.Event.NavigateUp)
                    } else {
                        viewModel.mutableContinueAction.emit(VpnState.Event.UpgradeToBasic)
                    }
                } else {
                    // Loading is emitted before the suspending refresh so the fragment shows its
                    // dialog while the refresh runs. A null identifier falls back to an empty
                    // string.
                    viewModel.mutableContinueAction.emit(VpnState.Event.ShowLoading)
                    val result =
                        viewModel.userRepository.refresh(
                            loadIdentifier() ?: ""
                        )
                    // Exactly one event is emitted for the refresh result, whichever branch is
                    // taken.
                    viewModel.mutableContinueAction.emit(when (result) {
                        is ResultPromise.Success -> {
                            VpnState.Event.NavigateToUser
                        }
                        is ResultPromise.ErrorEvent -> {
                            val e = result.error
                            // Only a LoginFreemiumFailure with errorCode 1 offers account
                            // creation. Any other error, including other codes of that failure,
                            // becomes ShowError.
                            if (e is LoginFreemiumUseCase.LoginFreemiumFailure
                                && e.errorCode == 1 // HTTP 401: no Basic account on this device yet
                            ) {
                                // Show create account dialog.
                                VpnState.Event.ShowCreateAccount
                            } else {
                                VpnState.Event.ShowError
                            }
                        }
                    })
                }
            }
            VpnState.State.Trial -> {
                // A user who is already Basic reaches the plan screen marked as opened from HOME,
                // and any other user as opened from ONBOARDING.
                val openedFrom =
                    if (viewModel.user.isBasic()) ChoosePlanFragment.OpenedFrom.HOME else ChoosePlanFragment.OpenedFrom.ONBOARDING
                viewModel.mutableContinueAction.emit(NavigateToSubscription(openedFrom))
            }
        }
    }
}
