/*
 * Holds an email, password and username and, on invoke, passes them to registerAccount on the use
 * case's AccountApi, returning its event as is.
 */
package app.errors

import app.traffic.ActionEvent

public class CreatePremiumAccountContinuation(
   private val useCase: CreateAccountUseCase,
   private val email: String,
   private val password: String,
   private val username: String
) {
   public suspend operator fun invoke() : ActionEvent<Unit> {
      return useCase.authRepo.registerAccount(email, password, username)
   }

}
