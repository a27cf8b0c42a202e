package forgotpassword

import android.util.Log
import androidx.core.view.isVisible
import app.logging.logTag
import com.ellato.R

class ObserveForgotPasswordStateCoroutine(private val fragment: ForgotPasswordDialogFragment) {

    suspend fun observe() {
        val viewModel = fragment.getViewModel()
        viewModel.dialogState.collect {
            with(fragment.binding!!) {
                emailInputLayout.editText?.setText(it.email)

                if (it.error != null) {
                    it.error.reason?.let { reason ->
                        when (reason.issueCode.ordinal) {
                            0 -> emailInputLayout.error = fragment.context?.getString(
                                R.string.error_empty_email
                            )

                            1 -> emailInputLayout.error =
                                fragment.context?.getString(R.string.error_invalid_email)
                        }
                    }

                    // Any nonzero code shows the generic message and logs the cause; code 0 leaves
                    // only the field error.
                    if (it.error.code != 0) {
                        errorMessage.text = fragment.context?.getString(R.string.something_wrong)
                        errorMessage.isVisible = true

                        Log.e(
                            fragment.logTag(),
                            "Can't reset password. Cause: ${it.error.cause?.message}"
                        )
                    }
                }
            }
        }
    }
}
