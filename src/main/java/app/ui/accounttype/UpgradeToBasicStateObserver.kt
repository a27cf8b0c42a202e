/*
 * Collects the view model's upgrade-to-Basic outcome and drives the fragment from it. Idle shows
 * the loading dialog, and Success navigates up. Failure hides loading, explains the error, and
 * re-enables the continue button that ContinueActionObserver disabled when the upgrade started.
 * The two country errors get non-cancelable dialogs that can only be left through their button,
 * and any other error becomes a toast.
 */
package app.ui.accounttype

import app.ui.accounttype.AccountTypeViewModel as VpnState
import androidx.appcompat.app.AlertDialog
import app.core.ActionOutcome
import app.core.NavigationExtensionsKt.navigateUp
import app.measurement.AppUtils
import com.ellato.R
import com.ellato.ui.chooseaccounttype.ChooseAccountTypeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the upgrade to basic account state and updates the UI accordingly.
 */
class UpgradeToBasicStateObserver(private val fragment: ChooseAccountTypeFragment) {
    suspend operator fun invoke() {
        fragment.getViewModel2().upgradeToBasicState
            .collect(UpgradeToBasicStateCollector(fragment))
    }

    /**
     * A FlowCollector that handles the state of upgrading to a basic account.
     */
    private class UpgradeToBasicStateCollector(private val fragment: ChooseAccountTypeFragment) :
        FlowCollector<ActionOutcome<*>> {
        override suspend fun emit(value: ActionOutcome<*>) {
            when (value) {
                is ActionOutcome.Failure -> {
                    fragment.hideLoadingDialog()
                    // Handle error.
                    val e = value.throwable
                    // The two country error types are checked first, and else catches every other
                    // throwable, so any failure produces some feedback while the fragment is
                    // attached.
                    when (e) {
                        is VpnState.CountryNotSupportedError -> {
                            // A dialog is built only while the fragment has a context. When it has
                            // none, nothing is shown, but the button is still re-enabled below.
                            fragment.context?.let { context ->
                                AlertDialog.Builder(context)
                                    .setMessage(fragment.getString(R.string.basic_is_not_allowed_dialog_msg))
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        R.string.basic_is_not_allowed_dialog_positive_btn,
                                        DialogClickListener(fragment, 0)
                                    )
                                    .create()
                                    .show()
                            }
                        }
                        is VpnState.CountryError -> {
                            // The country carried by the error is localized through AppUtils and
                            // inserted into the message's format string.
                            fragment.context?.let { context ->
                                AlertDialog.Builder(context)
                                    .setMessage(
                                        String.format(
                                            fragment.getString(R.string.basic_is_not_allowed_by_country_dialog_msg),
                                            AppUtils.localizedCountryName(
                                                context,
                                                e.country,
                                                ""
                                            )
                                        )
                                    )
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        R.string.close_btn,
                                        EmptyDialogClickListener.INSTANCE
                                    )
                                    .create()
                                    .show()
                            }
                        }
                        else -> {
                            // Unlike the two dialog branches, this toast does not depend on
                            // fragment.context.
                            fragment.sharedViewModel.showToast(fragment.getString(R.string.something_wrong), 1)
                        }
                    }
                    // This runs after every failure branch, including when no dialog could be
                    // shown, so the user can press continue again.
                    fragment.binding.continueButton.isEnabled = true
                }
                is ActionOutcome.Idle -> {
                    // Idle is treated as an upgrade in progress and shows the loading dialog.
                    fragment.showLoadingDialog()
                }
                is ActionOutcome.Success -> {
                    // On Success the fragment navigates up and leaves the account type screen.
                    navigateUp(fragment)
                }
            }
        }
    }
}
