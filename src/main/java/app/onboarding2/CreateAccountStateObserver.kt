/*
 * Mirrors the view model's dialog state into the create-account form. invoke suspends while
 * collecting the state flow and passes each state to a collector that rewrites the email and
 * password fields. The collector then maps the state's error, if there is one, onto the form. The
 * reason's issue code selects an email error, the details' issue code selects a password error,
 * and the error code selects a message for the general error label.
 */
package app.onboarding2

import com.ellato.R
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogViewModel
import kotlinx.coroutines.flow.FlowCollector
import android.view.View
import android.util.Log

internal class CreateAccountStateObserver(
    private val fragment: CreateAccountDialogFragment,
) {

    suspend fun invoke() {
        fragment.viewModel.state.collect(
            CreateAccountStateCollector(fragment = fragment)
        )
    }

    private class CreateAccountStateCollector(
        private val fragment: CreateAccountDialogFragment
    ) : FlowCollector<CreateAccountDialogViewModel.CreateAccountDialogState> {

        override suspend fun emit(value: CreateAccountDialogViewModel.CreateAccountDialogState) {
            fragment.binding!!.run {
                // The fields are rewritten on every state; for example, after a failed attempt
                // they show the email and password that the failure path stored.
                emailInputLayout.editText?.setText(value.email)
                password.setText(value.password)

                // A null error leaves every error display exactly as the previous state left it.
                value.error?.let { error ->
                    error.reason?.let {
                        // Issue codes other than 1 and 2 leave the email error unchanged,
                        // including any text left from an earlier state.
                        when (it.issueCode) {
                            1 -> emailInputLayout.error =
                                fragment.context?.getString(R.string.error_empty_email)

                            2 -> emailInputLayout.error =
                                fragment.context?.getString(R.string.error_invalid_email)
                        }
                    }

                    error.details?.let {
                        // Unlike the email branch, an unknown code here yields null, so the
                        // password error is cleared.
                        val errorStr = when (it.issueCode) {
                            1 -> fragment.context?.getString(R.string.password_error_required)
                            2 -> fragment.context?.getString(R.string.password_error_start_end_space)
                            3 -> fragment.context?.getString(R.string.password_error_length)
                            4 -> fragment.context?.getString(R.string.password_error_characters)
                            else -> null
                        }

                        password.error = errorStr
                    }

                    // Code 0 changes nothing, codes 1 to 3 show errorMsg with their own text, and
                    // other codes are ignored. Nothing in this collector hides errorMsg again.
                    when (error.code) {
                        0 -> {
                            //do nothing
                        }

                        1 -> {
                            errorMsg.text = fragment.context?.getString(R.string.email_already_exists)
                            errorMsg.visibility = View.VISIBLE
                        }

                        2 -> {
                            errorMsg.text = fragment.context?.getString(R.string.device_already_in_use_in_basic)
                            errorMsg.visibility = View.VISIBLE
                        }

                        // Code 3 is also what DoCreateAccountAction assigns when the thrown error
                        // is not a CreateAccountFailure, so those failures end up here.
                        3 -> {
                            errorMsg.text = fragment.context?.getString(R.string.something_wrong)
                            errorMsg.visibility = View.VISIBLE
                            Log.e("CreateAccountDialog", "Can't create. Cause: ${error.cause?.message}")
                        }
                    }
                }
            }
        }
    }
}
