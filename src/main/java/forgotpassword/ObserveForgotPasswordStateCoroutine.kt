/*
 * Mirrors the forgot-password dialog state into the fragment's views for as long as the launching
 * scope lives. Each state writes its email into the input field. A validation reason becomes a
 * field error, while a nonzero error code shows a generic message and logs the cause. The view
 * model is read through ForgotPasswordDialogFragment.getViewModel, and ResetPasswordCoroutine
 * writes the state that this collects.
 */
package forgotpassword

import android.util.Log
import androidx.core.view.isVisible
import com.ellato.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ObserveForgotPasswordStateCoroutine(private val fragment: ForgotPasswordDialogFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * The form the Java fragment launches, as for a compiled suspend lambda; the continuation is unused.
     */
    constructor(fragment: ForgotPasswordDialogFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = ForgotPasswordDialogFragment.getViewModel(fragment)
        // collect never returns on its own, so this runs until the launching scope is cancelled.
        viewModel.dialogState.collect {
            // binding!! throws if a state arrives after the fragment's binding has been cleared.
            with(fragment.binding!!) {
                emailInputLayout.editText?.setText(it.email)

                if (it.error != null) {
                    it.error.reason?.let { reason ->
                        when (reason.issueCode - 1) { // the code is the issue's ordinal + 1
                            // For example, issueCode 1 gives 0 and shows the empty-email message,
                            // issueCode 2 gives 1 and shows the invalid-email message, and any
                            // other code sets no field error.
                            0 -> emailInputLayout.error = fragment.context?.getString(
                                R.string.error_empty_email
                            )

                            1 -> emailInputLayout.error =
                                fragment.context?.getString(R.string.error_invalid_email)
                        }
                    }

                    // Code 0 counts as a validation-only failure, so the generic message and the
                    // log appear only for other codes.
                    if (it.error.code != 0) {
                        errorMsg.text = fragment.context?.getString(R.string.something_wrong)
                        errorMsg.isVisible = true

                        Log.e(
                            "ForgotPasswordDialog",
                            "Can't reset password. Cause: ${it.error.cause?.message}"
                        )
                    }
                }
            }
        }
    }
}
