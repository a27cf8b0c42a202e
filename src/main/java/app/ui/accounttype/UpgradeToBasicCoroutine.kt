/*
 * Tries to switch the account to the basic plan after a country check, reporting the outcome
 * through the view model's status flow. The status is reset to Idle first, so a restriction that
 * matches none of the three cases leaves it Idle.
 */
package app.ui.accounttype

import app.ui.accounttype.AccountTypeViewModel as ChooseAccountTypeViewModel
import app.core.ActionOutcome
import app.subscription.CountryRestriction
import org.koin.java.KoinJavaComponent
import vpn.api.VpnService2

class UpgradeToBasicCoroutine(
    private val viewModel: ChooseAccountTypeViewModel
) {
    suspend fun invoke() {
        viewModel.statusFlow.value = ActionOutcome.Idle.INSTANCE

        // When Allowed, the VPN is paused through the service resolved from Koin, and the result
        // of that call becomes the status.
        val restriction = viewModel.isBasicAllowedUseCase()
        if (restriction is CountryRestriction.Allowed) {
            viewModel.statusFlow.value =
                ActionOutcome.Companion().fromActionEvent(KoinJavaComponent.get<VpnService2>(VpnService2::class.java).pauseVpn())
        } else if (restriction is CountryRestriction.NotAllowedByCountry) {
            // The basic plan is unavailable, so the account stays premium
            viewModel.accountTypeFlow.value = ChooseAccountTypeViewModel.AccountType.PREMIUM

            // Unlike the Unrestricted case, this failure carries the blocked country.
            viewModel.statusFlow.value =
                ActionOutcome.Failure(ChooseAccountTypeViewModel.CountryError(restriction.countryBlocked))
        } else if (restriction is CountryRestriction.Unrestricted) {
            // Basic is off without a country named: the account type is reverted to premium.
            viewModel.accountTypeFlow.value = ChooseAccountTypeViewModel.AccountType.PREMIUM

            viewModel.statusFlow.value =
                ActionOutcome.Failure(ChooseAccountTypeViewModel.CountryNotSupportedError())
        }
    }
}
