/*
 * When invoked, calls disconnect on the use case's AccountApi and returns its event unchanged.
 */
package app.errors

import app.traffic.ActionEvent

public class CreateGuestAccountContinuation(
   private val useCase: CreateAccountUseCase,
) {
   public suspend operator fun invoke() : ActionEvent<Unit>  {
      return useCase.authRepo.disconnect()
   }

}
