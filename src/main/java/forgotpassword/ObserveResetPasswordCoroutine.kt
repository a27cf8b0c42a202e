/*
 * Drives the fragment's loading dialog, submit button and dismissal from the reset-password
 * outcomes that ResetPasswordCoroutine publishes. Idle shows the loading dialog, creating one when
 * the fragment holds none. Failure re-enables the button and hides the dialog. Success shows a
 * toast, closes the fragment and clears the email from the dialog state while keeping its error.
 * The fragment's loadingDialog field is shared between these branches and the dialog's dismiss
 * listener.
 */
package forgotpassword

import app.core.ActionOutcome
import app.coroutines.ToastViewModel
import app.ui.LoadingDialog
import com.ellato.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ObserveResetPasswordCoroutine(private val fragment: ForgotPasswordDialogFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * The form the Java fragment launches, as for a compiled suspend lambda; the continuation is unused.
     */
    constructor(fragment: ForgotPasswordDialogFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = ForgotPasswordDialogFragment.getViewModel(fragment)
        viewModel.resetState.collect {
            when (it) {
                is ActionOutcome.Failure -> {
                    // Re-enables submitBtn so the user can retry. Field and generic error messages
                    // come from the dialog state, not from this branch.
                    with(fragment.binding!!) {
                        submitBtn.isEnabled = true
                        fragment.loadingDialog?.hide()
                    }
                }

                is ActionOutcome.Idle -> {
                    // An existing dialog is reused. After a dismiss, the listener has already set
                    // the field to null, so a fresh dialog is built here.
                    var loadingDialog = fragment.loadingDialog
                    if (loadingDialog != null) {
                        loadingDialog.show()
                    } else {
                        loadingDialog = LoadingDialog(fragment.requireContext())
                        // Clearing the field on dismiss stops a later Idle from reusing a dialog
                        // that has been dismissed.
                        loadingDialog.setOnDismissListener { fragment.loadingDialog = null }
                        loadingDialog.show()
                    }
                    // Stores the dialog so that the Failure and Success branches can hide it.
                    fragment.loadingDialog = loadingDialog
                }

                is ActionOutcome.Success -> {
                    (fragment.sessionViewModelLazy.value as ToastViewModel).showToast(
                        fragment.getString(R.string.password_reset_message),
                        1
                    )

                    // binding!! throws if Success arrives after the fragment's binding has been
                    // cleared.
                    with(fragment.binding!!) {
                        submitBtn.isEnabled = true
                        fragment.dismiss()
                        // An empty email means ObserveForgotPasswordStateCoroutine blanks the
                        // input field. The previous error is copied over unchanged.
                        viewModel.mutableDialogState.value = ForgotPasswordViewModel.ForgotPasswordDialogState(
                            "",
                            viewModel.dialogState.value.error
                        )
                        fragment.loadingDialog?.hide()
                    }
                }
            }
        }
    }
}
