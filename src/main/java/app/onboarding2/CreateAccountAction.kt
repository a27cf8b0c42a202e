/*
 * Runs the account-creation step for the dialog. It picks a basic or premium continuation from the
 * view model's account type and validates the credentials through the view model's create-account
 * use case. If validation fails, it returns an error event; otherwise it passes the continuation
 * to doCreateAccount and returns that result. Both branches validate and trim in the same way;
 * only the premium branch passes the purchase token on.
 */
package app.onboarding2

import app.errors.CreateBasicAccountContinuation
import app.errors.CreatePremiumAccountContinuation
import app.traffic.ActionEvent
import com.ellato.ui.onboarding.create.CreateAccountDialogViewModel

internal class CreateAccountAction(
    private val viewModel: CreateAccountDialogViewModel,
    private val email: String,
    private val password: String
) {
    suspend fun invoke(): ActionEvent<Unit> {
        // The subject is bound to a name so the Premium branch can read its purchaseToken after
        // the smart cast.
        return when (val accountType = viewModel.accountType) {
            CreateAccountDialogViewModel.AccountType.Basic -> {
                with(viewModel.createAccountUseCase) {
                    // Only the email is trimmed; the password is passed on exactly as typed.
                    val actualEmail = email.trim()

                    // Validation receives the email as entered, while the continuation receives
                    // the trimmed copy.
                    val error = validateCredentials(email, password)
                    when {
                        // When validation reports an error, doCreateAccount is never called and
                        // the error itself becomes the returned event.
                        error.hasError() -> ActionEvent.ErrorEvent(error)
                        else -> doCreateAccount(
                            CreateBasicAccountContinuation(
                                useCase = this,
                                email = actualEmail,
                                password = password
                            )::invoke
                        )
                    }
                }
            }

            is CreateAccountDialogViewModel.AccountType.Premium -> {
                // The same flow as the basic branch, with the purchase token added to the
                // continuation.
                with(viewModel.createAccountUseCase) {
                    val actualEmail = email.trim()

                    val error = validateCredentials(email, password)
                    when {
                        error.hasError() -> ActionEvent.ErrorEvent(error)
                        else -> doCreateAccount(
                            CreatePremiumAccountContinuation(
                                useCase = this,
                                email = actualEmail,
                                password = password,
                                accountType.purchaseToken // registerAccount's third argument
                            )::invoke
                        )
                    }
                }
            }
        }
    }
}
