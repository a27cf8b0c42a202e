/*
 * Checks email and password locally, then calls changePassword with the email, otp and password
 * only if no check failed. A local failure returns early as an ErrorEvent with no network call,
 * and a server error is mapped to a LoginFailure code.
 */
package app.errors

import app.common.AppHelpers
import app.traffic.ActionEvent
import app.traffic.ApiException
import vpn.api.AccountApi
import java.util.regex.Pattern

public class LoginUseCase(
   private val authRepo: AccountApi
) {
   public suspend fun login(email: String, password: String, otp: String) : ActionEvent<Unit> {
      val trimmedEmail = email.trim()
      val errorCheck = LoginFailure(
         when {
            trimmedEmail.isEmpty() -> ValidationException(1)
            else -> when {
               !Pattern.compile("[a-zA-Z0-9+._%\\-\\@]{1,256}").matcher(trimmedEmail).matches() -> ValidationException(2)
               else -> null
            }
         },
         AppHelpers.validatePassword(password),
      )

      // LoginFailure drops details unless issueCode is 1, so a password error with any other
      // issueCode does not stop the request.
      return errorCheck.takeIf { it.reason != null || it.details != null || it.code != 0 }
         ?.let { ActionEvent.ErrorEvent(it) }
         ?: run {
            return when (
               val res = authRepo.changePassword(trimmedEmail, otp, password)
            ) {
               is ActionEvent.Success -> res
               is ActionEvent.ErrorEvent -> {
                  val appError = when (val apiException = res.error as? ApiException) {
                     // 401 gives code 1 and 403 gives code 2; anything else gives code 3 with the
                     // cause kept.
                     null -> LoginFailure(code = 3, cause = res.error)
                     else -> {
                        when (apiException.code) {
                           401 -> LoginFailure(code = 1)
                           403 -> LoginFailure(code = 2)
                           else -> LoginFailure(code = 3, cause = res.error)
                        }
                     }
                  }
                  ActionEvent.ErrorEvent(appError)
               }
            }
         }
   }

   public class LoginFailure(
      public val reason: ValidationException? = null,
      details: ValidationError? = null,
      // 0 means no error
      public val code: Int = 0,
      cause: Throwable? = null
   ) : Throwable(cause) {
      public val details: ValidationError? = details.takeIf { it?.issueCode == 1 }
   }
}
