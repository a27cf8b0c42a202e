/*
 * Validates new credentials and submits them. The email is trimmed and both fields are checked
 * locally, and updateCredentials is called only when both pass. Any failure comes back as an
 * ErrorEvent holding an ObvaTorError.
 */
package userusecase

import app.common.AppHelpers
import app.errors.ValidationError
import app.errors.ValidationException
import app.traffic.ActionEvent
import app.traffic.ApiException
import vpn.api.VpnService2

class ObvaTorUseCase(val userRepository: VpnService2) {

    suspend operator fun invoke(email: String, password: String): ActionEvent<Unit> {
        val emailValue = email.trim()

        val emailValidationError = AppHelpers.validateEmail(emailValue)
        val passwordValidationError = AppHelpers.validatePassword(password)

        // Either failed check stops here before the repository is called, and both results are
        // reported together, with null meaning that field passed.
        if (emailValidationError != null || passwordValidationError != null) {
            return ActionEvent.ErrorEvent(
                ObvaTorError(
                    reason = emailValidationError,
                    detail = passwordValidationError,
                )
            )
        }
        return when (val event = userRepository.updateCredentials(emailValue, password)) {
            is ActionEvent.Success -> event
            is ActionEvent.ErrorEvent -> {
                // Maps the API error code to a result code: 403 gives 2 and 409 gives 1. Any other
                // code, or a non-API exception, gives 3 and keeps the exception as cause.
                val error = when (val exception = event.throwable) {
                    is ApiException -> when (exception.code) {
                        403 -> ObvaTorError(code = 2)
                        409 -> ObvaTorError(code = 1)
                        else -> ObvaTorError(code = 3, cause = exception)
                    }
                    else -> ObvaTorError(code = 3, cause = exception)
                }

                ActionEvent.ErrorEvent(error)
            }
        }
    }

    /**
     * code stays 0 for local validation failures, where reason and detail hold the email and
     * password errors instead.
     */
    class ObvaTorError(
        val reason: ValidationException? = null,
        val detail: ValidationError? = null,
        val code: Int = 0,
        cause: Throwable? = null,
    ) : Throwable(cause = cause)
}
