/*
 * Renders each UI state into the create-account dialog by restoring the email and password fields,
 * then mapping any attached ObvaTorError onto field errors and a banner message. The error's
 * reason, detail and code are checked independently, so one state can set several messages at
 * once.
 */
package obvator

import android.util.Log
import android.view.View
import app.errors.ValidationError
import app.errors.ValidationException
import com.ellato.R
import com.ellato.ui.obvator.ObvaTorDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import userusecase.ObvaTorUseCase.ObvaTorError

class CreateAccountStateCollector(private val host: ObvaTorDialogFragment) :
    FlowCollector<ObvaTorDialogViewModel.UiState> {
    override suspend fun emit(value: ObvaTorDialogViewModel.UiState) {
        val binding = host.binding!!
        binding.emailInputLayout.editText?.setText(value.email)
        binding.password.setText(value.password)
        // A null error leaves earlier messages in place; the create button's click handler is what
        // clears them before each attempt.
        value.error?.let { error: ObvaTorError ->
            val binding = host.binding!!
            // Issue codes other than 1 and 2 leave the email field's error untouched, unlike the
            // password mapping below.
            error.reason?.let { reason: ValidationException ->
                when (reason.issueCode - 1) { // the code is the issue's ordinal + 1
                    0 -> binding.emailInputLayout.error = host.context?.getString(R.string.error_empty_email)
                    1 -> binding.emailInputLayout.error = host.context?.getString(R.string.error_invalid_email)
                }
            }
            // Every password issue code outside 1 to 4 throws NoWhenBranchMatchedException inside
            // the collector; for example, issueCode 3 maps to the length message.
            error.detail?.let { validationError: ValidationError ->
                binding.password.setError(
                    when (validationError.issueCode - 1) {
                        0 -> host.context?.getString(R.string.password_error_required)
                        1 -> host.context?.getString(R.string.password_error_start_end_space)
                        2 -> host.context?.getString(R.string.password_error_length)
                        3 -> host.context?.getString(R.string.password_error_characters)
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }
            error.code?.let { code ->
                when (code - 1) {
                    0 -> {
                        binding.errorMsg.text = host.context?.getString(R.string.email_already_exists)
                        binding.errorMsg.visibility = View.VISIBLE
                    }

                    1 -> {
                        binding.errorMsg.text =
                            host.context?.getString(R.string.device_already_in_use_in_basic)
                        binding.errorMsg.visibility = View.VISIBLE
                    }

                    // Code 3 is also the fallback that CreateAccountCoroutine assigns to
                    // non-ObvaTorError failures, and only this branch logs the cause.
                    2 -> {
                        binding.errorMsg.text = host.context?.getString(R.string.something_wrong)
                        binding.errorMsg.visibility = View.VISIBLE
                        val tag = "ObvaTorDialogFragment"
                        Log.e(tag, "Can't create. Cause: " + error.cause?.message)
                    }
                }
            }
        }
    }
}
