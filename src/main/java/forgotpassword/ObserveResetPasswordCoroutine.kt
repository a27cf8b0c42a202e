package forgotpassword

import app.core.ActionOutcome
import app.ui.LoadingDialog
import com.ellato.R

class ObserveResetPasswordCoroutine(private val fragment: ForgotPasswordDialogFragment) {

    suspend fun observe() {
        val viewModel = fragment.getViewModel()
        viewModel.resetState.collect {
            when (it) {
                is ActionOutcome.Failure -> {
                    with(fragment.binding!!) {
                        submitButton.isEnabled = true
                        fragment.loadingDialog?.hide()
                    }
                }

                is ActionOutcome.Idle -> {
                    // Idle means a reset is running: reuse the current loading dialog or build
                    // one. Its dismiss listener clears the field, so the next Idle builds a fresh
                    // one.
                    var loadingDialog = fragment.loadingDialog
                    if (loadingDialog != null) {
                        loadingDialog.show()
                    } else {
                        loadingDialog = LoadingDialog(fragment.requireContext())
                        loadingDialog.setOnDismissListener { fragment.loadingDialog = null }
                        loadingDialog.show()
                    }
                    fragment.loadingDialog = loadingDialog
                }

                is ActionOutcome.Success -> {
                    fragment.sessionViewModel.showSuccessToast(
                        fragment.getString(R.string.password_reset_message),
                        1
                    )

                    with(fragment.binding!!) {
                        submitButton.isEnabled = true
                        fragment.dismiss()
                        // Clears the email for the next opening but keeps the last error.
                        viewModel.mutableDialogState.value = ForgotPasswordViewModel.ForgotPasswordDialogState(
                            email = "",
                            error = viewModel.dialogState.value.error
                        )
                        // hide rather than dismiss, so the dismiss listener doesn't fire and the
                        // dialog stays reusable.
                        fragment.loadingDialog?.hide()
                    }
                }
            }
        }
    }
}
