/*
 * Wraps account-creation calls and input checks. doCreateAccount runs a caller-supplied request,
 * passes success through, and turns a failure into a CreateAccountFailure with a numeric code.
 * validateCredentials checks email and password without any request.
 */
package app.errors

import app.common.AppHelpers
import app.traffic.ActionEvent
import app.traffic.ApiException
import vpn.api.AccountApi

public class CreateAccountUseCase(
   public val authRepo: AccountApi
) {
   public suspend fun doCreateAccount(block: suspend () -> ActionEvent<Unit>) : ActionEvent<Unit> {
      return when (val event = block()) {
         is ActionEvent.Success -> event
         is ActionEvent.ErrorEvent -> {
            // Only an ApiException carries an HTTP code, so any other error becomes code 3 with
            // the original kept as cause. For example, 409 gives 1, 403 gives 2 and 500 gives 3.
            val appError = when (val apiException = event.error as? ApiException) {
               null -> CreateAccountFailure(code = 3, cause = event.error)
               else -> {
                  when (apiException.code) {
                     403 -> CreateAccountFailure(code = 2)
                     409 -> CreateAccountFailure(code = 1)
                     else -> CreateAccountFailure(code = 3, cause = event.error)
                  }
               }
            }
            ActionEvent.ErrorEvent(appError)
         }
      }
   }

   /**
    * Always returns a failure object, even for valid input, so callers must use hasError to tell.
    * Only the email is trimmed.
    */
   public fun validateCredentials(email: String, password: String) : CreateAccountFailure {
      val trimmedEmail = email.trim()
      return CreateAccountFailure(
         AppHelpers.validateEmail(trimmedEmail),
         AppHelpers.validatePassword(password)
      )
   }

   public class CreateAccountFailure(
      public val reason: ValidationException? = null,
      public val details: ValidationError? = null,
      // 0 means no error
      public val code: Int = 0,
      cause: Throwable? = null
   ) : Throwable(cause) {
      public fun hasError() : Boolean {
         return reason != null || details != null || code != 0
      }
   }
}
