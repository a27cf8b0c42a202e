/*
 * Sends a token to verifyCode, passes success through, and maps any failure to a
 * LoginFreemiumFailure code.
 */
package app.errors

import app.traffic.ActionEvent
import app.traffic.ApiException
import vpn.api.AccountApi

public class LoginFreemiumUseCase(
   private val authRepo: AccountApi
) {
   public suspend operator fun invoke(token: String) : ActionEvent<Unit> {
      return when (val event = authRepo.verifyCode(token)){
         is ActionEvent.Success -> event
         is ActionEvent.ErrorEvent -> {
            // A 401 ApiException becomes code 1 with no cause. Every other error, ApiException or
            // not, becomes code 2 and keeps the original as cause.
            val appError = when (val apiException = event.error as? ApiException) {
               null -> LoginFreemiumFailure(2, event.error)
               else -> {
                  when (apiException.code) {
                     401 -> LoginFreemiumFailure(1)
                     else -> LoginFreemiumFailure(2, event.error)
                  }
               }
            }
            ActionEvent.ErrorEvent(appError)
         }
      }
   }

   public class LoginFreemiumFailure(
      // 0 means no error
      public val errorCode: Int = 0,
      cause: Throwable? = null
   ) : Throwable(cause)
}
