/*
 * Collects one-off continue events from the account type view model and turns each into a fragment
 * action. These actions are navigating up, to the user graph or to subscription, showing the
 * create-account dialog, starting the Basic upgrade, and showing loading or an error toast.
 * OnContinueAction emits these events on mutableContinueAction, and this collector carries them
 * out on the fragment side. The upgrade branch stores its job back on the view model, so a second
 * event while that job is active starts nothing new.
 */
package app.ui.accounttype

import app.ui.accounttype.AccountTypeViewModel as VpnState
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.core.NavigationExtensionsKt.navigate2 as navigate
import app.core.NavigationExtensionsKt.navigateUp
import app.coroutines.ActionToSubscriptionDirections
import app.measurement.AppUtils

import com.ellato.R
import com.ellato.ui.chooseaccounttype.ChooseAccountTypeFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Observes the continue action events and updates the UI accordingly.
 */
class ContinueActionObserver(private val fragment: ChooseAccountTypeFragment) {
    suspend operator fun invoke() {
        fragment.getViewModel2().continueAction.collect(ContinueActionCollector(fragment))
    }

    /**
     * This class is responsible for collecting and processing different types of events related to the continue action.
     *
     * @param fragment The fragment associated with the collector.
     */
    private class ContinueActionCollector(private val fragment: ChooseAccountTypeFragment) :
        FlowCollector<VpnState.Event> {
        override suspend fun emit(value: VpnState.Event) {
            when (value) {
                VpnState.Event.NavigateUp -> {
                    navigateUp(fragment)
                }
                VpnState.Event.NavigateToUser -> navigate(
                    fragment,
                    ActionOnlyNavDirections(R.id.action_to_user_navigation)
                )
                is NavigateToSubscription -> {
                    val action =
                        ActionToSubscriptionDirections(value.openedFrom)
                    navigate(fragment, action)
                }
                VpnState.Event.ShowCreateAccount -> {
                    // This event follows the ShowLoading sent before the refresh, so the loading
                    // dialog is hidden first.
                    fragment.hideLoadingDialog()
                    // The tag check keeps repeated events from stacking a second create-account
                    // dialog in the child fragment manager. Lookup and show use the same tag
                    // string, so both must change together.
                    if (!AppUtils.hasFragmentWithTag(fragment.childFragmentManager, "CreateAccountDialogFragment")) {
                        CreateAccountDialogFragment().apply {
                            // The dialog learns through its arguments bundle that the account to
                            // create is a Basic one.
                            arguments =
                                bundleOf("account_type" to CreateAccountDialogViewModel.AccountType.Basic)
                        }
                            .show(fragment.childFragmentManager, "CreateAccountDialogFragment")
                    }
                }
                VpnState.Event.UpgradeToBasic -> {
                    // Disabling continue blocks repeat taps. UpgradeToBasicStateObserver enables
                    // it again after a failed upgrade.
                    fragment.binding.continueButton.isEnabled = false
                    val viewModel = fragment.getViewModel2()
                    val job = viewModel.upgradeToBasicJob
                    // Only one upgrade runs at a time.
                    if (!(job != null && job.isActive)) {
                        // The job belongs to viewModelScope, not to the coroutine collecting these
                        // events, and it is kept on the view model for the active check above.
                        viewModel.upgradeToBasicJob = viewModel.viewModelScope.launch {
                            UpgradeToBasicCoroutine(viewModel).invoke()
                        }
                    }
                }
                VpnState.Event.ShowLoading -> {
                    fragment.showLoadingDialog()
                }
                VpnState.Event.ShowError -> {
                    // Any loading dialog left from ShowLoading is dismissed before the error toast
                    // appears.
                    fragment.hideLoadingDialog()
                    // Show toast.
                    val message = fragment.getString(R.string.something_wrong)
                    fragment.sharedViewModel.showToast(message, 0)

                }
            }
        }
    }
}
