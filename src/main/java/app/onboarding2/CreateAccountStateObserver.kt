package app.onboarding2

import com.ellato.R
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogViewModel
import kotlinx.coroutines.flow.FlowCollector
import android.view.View
import app.errors.CI
import app.errors.NI
import app.errors.PI
import app.logging.logTag
import timber.log.Timber

internal class CreateAccountStateObserver(
    private val fragment: CreateAccountDialogFragment,
) {

    suspend fun invoke() {
        fragment.getViewModel().state.collect(
            CreateAccountStateCollector(fragment = fragment)
        )
    }

    private class CreateAccountStateCollector(
        private val fragment: CreateAccountDialogFragment
    ) : FlowCollector<CreateAccountDialogViewModel.CreateAccountState> {

        override suspend fun emit(value: CreateAccountDialogViewModel.CreateAccountState) {
            // Email and password are written back on every emission, so a state rebuilt after an
            // error refills the form.
            fragment.binding.run {
                emailInputLayout.editText?.setText(value.email)
                password.setText(value.password)

                // Errors are only ever set here. A state without an error leaves earlier field
                // errors and errorMsg showing.
                value.error?.let { error ->
                    error.reason?.let {
                        // Only these two email codes set a message; any other code leaves the
                        // email field's error untouched.
                        when (it.issueCode) {
                            // If the fragment has no context, getString is skipped and the error
                            // becomes null.
                            NI.NONE -> emailInputLayout.error =
                                fragment.context?.getString(R.string.error_empty_email)

                            NI.IM_USER -> emailInputLayout.error =
                                fragment.context?.getString(R.string.error_invalid_email)
                        }
                    }

                    error.details?.let {
                        // This when is an expression, so it must cover every PI value; a new
                        // constant needs a branch here.
                        val errorStr = when (it.issueCode) {
                            PI.NONE -> fragment.context?.getString(R.string.password_error_required)
                            PI.SPACES_INSIDE_PASSWORD -> fragment.context?.getString(R.string.password_error_start_end_space)
                            PI.WRONG_PASSWORD_LENGTH -> fragment.context?.getString(R.string.password_error_length)
                            PI.INVALID_CHARACTERS -> fragment.context?.getString(R.string.password_error_characters)
                        }

                        password.error = errorStr
                    }

                    // A null code means only field-level problems, so the general errorMsg is not
                    // shown.
                    when (error.code) {
                        null -> {
                            //do nothing
                        }

                        CI.EXISTS -> {
                            errorMsg.text = fragment.context?.getString(R.string.email_already_exists)
                            errorMsg.visibility = View.VISIBLE
                        }

                        CI.DEVICE_ALREADY_EXISTS -> {
                            errorMsg.text = fragment.context?.getString(R.string.device_already_in_use_in_basic)
                            errorMsg.visibility = View.VISIBLE
                        }

                        CI.UNKNOWN -> {
                            errorMsg.text = fragment.context?.getString(R.string.something_wrong)
                            errorMsg.visibility = View.VISIBLE
                            // Only the unknown case is logged, because its cause is otherwise not
                            // shown to the user.
                            Timber.tag(logTag(fragment)).e("Can't create. Cause: ${error.cause?.message}")
                        }
                    }
                }
            }
        }
    }
}
