package app.ui.accounttype

import app.core.ActionOutcome
import app.subscription.CountryRestriction

class UpgradeToBasicCoroutine(
    private val viewModel: ChooseAccountTypeViewModel
) {
    suspend fun invoke() {
        // Status goes back to Idle before the check, so an earlier outcome never shows while the
        // restriction is being fetched.
        viewModel.statusFlow.value = ActionOutcome.Idle

        val restriction = viewModel.isBasicAllowedUseCase.isBasicAllowed()
        // Any other restriction value matches no branch, and the status stays Idle.
        if (restriction == CountryRestriction.Allowed) {
            viewModel.statusFlow.value =
                ActionOutcome.from(viewModel.upgradeInteractor.repository.upgradeToBasic())
        } else if (restriction == CountryRestriction.Restricted) {
            // The basic plan is unavailable, so the account stays premium
            viewModel.accountTypeFlow.value = ChooseAccountTypeViewModel.AccountType.PREMIUM

            viewModel.statusFlow.value =
                ActionOutcome.Failure(ChooseAccountTypeViewModel.CountryNotSupportedError())
        } else if (restriction is CountryRestriction.Error) {
            // A failed check is handled like a restriction: the account type is reverted to
            // premium.
            viewModel.accountTypeFlow.value = ChooseAccountTypeViewModel.AccountType.PREMIUM

            viewModel.statusFlow.value =
                ActionOutcome.Failure(ChooseAccountTypeViewModel.RestrictionCheckError(restriction.reason))
        }
    }
}
