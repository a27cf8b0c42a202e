/*
 * Logs out by stopping the VPN and calling the account logout. It then resets the shared session
 * state and emits a one-shot logout event.
 */
package app.errors

import app.traffic.ActionEvent
import app.traffic.AuthSessionHandler
import app.traffic.LogoutCoroutine
import app.traffic.SingleHandledEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vpn.api.AccountApi
import vpn.api.VpnService2

class LogoutUseCase(
   private val authRepo: AccountApi,
   private val userRepository: VpnService2,
   private val authSessionHandler: AuthSessionHandler
) {
   public suspend fun logout() : ActionEvent<Unit> {
      userRepository.stopVpn()

      // The result of the logout call is not used; logout always succeeds locally.
      authRepo.logout()
         .also {
            advanceDirection(authSessionHandler)
         }
      return ActionEvent.Success(Unit)
   }

   public companion object  {
      /**
       * Runs LogoutCoroutine on the IO dispatcher and waits for it. It then cancels any pending
       * update job and clears the current server before setting logoutEvents, so observers reading
       * currentServer on that event see null.
       */
      private suspend fun advanceDirection(authSessionHandler: AuthSessionHandler) {
         withContext(Dispatchers.IO) { LogoutCoroutine(authSessionHandler).invoke() }
         val sessionState = authSessionHandler.currentServerManager
         sessionState.updateJob?.cancel(null)
         sessionState.currentServer.value = null
         authSessionHandler.logoutEvents.value = SingleHandledEvent(Unit)
      }
   }
}
