/*
 * Holds an email and password and, when invoked, forwards them to login on the use case's
 * AccountApi, returning that event unchanged.
 */
package app.errors

import app.traffic.ActionEvent

public class CreateBasicAccountContinuation(
   private val useCase: CreateAccountUseCase,
   private val email: String,
   private val password: String
) {
   public suspend operator fun invoke() : ActionEvent<Unit> {
      return useCase.authRepo.login(email, password)
   }

}
