/*
 * Trims the address and rejects it locally if validateEmail reports a problem; otherwise it sends
 * the address to connectToServer.
 */
package app.errors

import app.common.AppHelpers
import app.traffic.ActionEvent
import vpn.api.AccountApi

public class ResetPasswordUseCase(
   private val authRepo: AccountApi
) {
   public suspend fun resetPassword(emailAddress: String) : ActionEvent<Unit> {
      return emailAddress.trim()
         .let { trimmedAddress ->
            AppHelpers.validateEmail(trimmedAddress)
               ?.let { ActionEvent.ErrorEvent(ResetPasswordFailure(reason = it)) }
               ?: run {
                  // Every server-side error maps to code 1 with the original as cause, whatever
                  // its type. A local validation error instead sets reason and leaves code at 0.
                  return when (val response = authRepo.connectToServer(trimmedAddress)) {
                     is ActionEvent.Success -> response
                     is ActionEvent.ErrorEvent -> {
                        ActionEvent.ErrorEvent(ResetPasswordFailure(code = 1, cause = response.error))
                     }
                  }
               }
         }
   }

   public class ResetPasswordFailure(
      public val reason: ValidationException? = null,
      // 0 means no error
      public val code: Int = 0,
      cause: Throwable? = null
   ) : Throwable(cause)

}
