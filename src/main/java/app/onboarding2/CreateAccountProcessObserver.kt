/*
 * Drives the create-account dialog's loading indicator and navigation from the view model's result
 * flow. invoke suspends while collecting and hands each outcome to a private collector that works
 * directly on the fragment. Idle shows a loading dialog, reusing the one stored on the fragment.
 * Failure hides that dialog and re-enables the create button. Success hides it and navigates to
 * the user graph, but only when the dialog was opened from onboarding, onboarding promotion or the
 * account-type chooser. A null outcome matches no branch and is ignored.
 */
package app.onboarding2

import androidx.navigation.ActionOnlyNavDirections
import app.core.ActionOutcome
import app.core.NavigationExtensionsKt
import app.home.observers.DialogDismissListener
import app.ui.LoadingDialog
import com.ellato.R
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment.OpenedFrom
import kotlinx.coroutines.flow.FlowCollector

internal class CreateAccountProcessObserver(
    private val fragment: CreateAccountDialogFragment
) {
    /**
     * Suspends for as long as the result flow keeps being collected, so control returns only when
     * collection ends or is cancelled.
     */
    suspend fun invoke() {
        fragment.viewModel.result.collect(
            CreateAccountProcessCollector(fragment = fragment)
        )
    }

    private class CreateAccountProcessCollector(
        private val fragment: CreateAccountDialogFragment
    ) : FlowCollector<ActionOutcome<*>?> {
        override suspend fun emit(value: ActionOutcome<*>?) {
            when (value) {
                is ActionOutcome.Failure -> {
                    fragment.run {
                        loadingDialog?.let {
                            it.hide()
                        }
                        // Re-enabled so the user can try again after a failure; binding has to be
                        // non-null at this point, or the !! throws.
                        binding!!.createAccountBtn.isEnabled = true
                    }
                }

                is ActionOutcome.Success<*> -> {
                    fragment.run {
                        loadingDialog?.let {
                            it.hide()
                        }

                        // All three listed origins lead to the same destination; any other origin
                        // leaves the user on the dialog.
                        when (openedFrom) {
                            OpenedFrom.ONBOARDING -> {
                                NavigationExtensionsKt.navigate2(this, 
                                    ActionOnlyNavDirections(R.id.action_to_user_navigation)
                                )
                            }

                            OpenedFrom.ONBOARDING_PROMOTION -> {
                                NavigationExtensionsKt.navigate2(this, 
                                    ActionOnlyNavDirections(R.id.action_to_user_navigation)
                                )
                            }

                            OpenedFrom.CHOOSE_ACCOUNT_TYPE -> {
                                NavigationExtensionsKt.navigate2(this, 
                                    ActionOnlyNavDirections(R.id.action_to_user_navigation)
                                )
                            }

                            else -> {
                                //do nothing
                            }
                        }
                    }
                }

                is ActionOutcome.Idle -> {
                    fragment.run {
                        // show() returns Unit, so an existing dialog is reused. A new one is
                        // created, stored and shown only when loadingDialog is null.
                        loadingDialog?.show() ?: run {
                            // The dialog is stored on the fragment so the Failure and Success
                            // branches can later hide this same instance.
                            loadingDialog = LoadingDialog(requireContext()).also {
                                it.setOnDismissListener(DialogDismissListener(fragment, 1))
                                it.show()
                            }
                        }
                    }
                }
            }
        }
    }
}
