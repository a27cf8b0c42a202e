package app.errors

import app.traffic.ActionEvent
import app.traffic.AuthSessionHandler
import app.traffic.LogoutContinuation
import app.traffic.SingleHandledEvent
import g9.p0_2
import m3.a_2
import vpn.api.AccountApi
import vpn.api.VpnService

class LogoutUseCase(
   private val authRepo: AccountApi,
   private val userRepository: VpnService,
   private val authSessionHandler: AuthSessionHandler
) {
   public suspend fun logout() : ActionEvent<Unit> {
      // The VPN is stopped before the account call, whatever that call returns.
      userRepository.stopVpn()

      // The result of the logout call is not used; logout always succeeds locally.
      authRepo.logout()
         .also {
            // Runs after logout returns, whether or not it succeeded.
            advanceDirection(authSessionHandler)
         }
      return ActionEvent.Success(Unit)
   }

   public companion object  {
      private suspend fun advanceDirection(authSessionHandler: AuthSessionHandler) {
         a_2.x(p0_2.b, LogoutContinuation(authSessionHandler, null))
         val sessionState = authSessionHandler.sessionState
         // The job is cancelled before the state is cleared.
         sessionState.job?.cancel(null)
         sessionState.state.value = null
         // Set last, so observers of this event already see the cleared session state.
         authSessionHandler.logoutEvent.value = SingleHandledEvent(Unit)
      }
   }
}
