/*
 * Records a purchase with the server API and wraps a successful call as an AddTransactionResult
 * holding the purchase token and an attached flag. The sign-in state decides which call is made.
 */
package app.repository

import app.traffic.ActionEvent
import app.traffic.AuthSessionHandler
import vpn.api.ServerApi

class AddTransactionUseCase(
        private val billingRepo: ServerApi,
        private val authSessionHandler: AuthSessionHandler
) {
	
	
	data class AddTransactionResult(
			val purchaseToken: String,
			val isAttached: Boolean
	)
	
	suspend fun addTransaction(
			email: String,
			plan: String,
			country: String,
			couponCode: String,
			user: String,
			purchaseToken: String
	): ActionEvent<AddTransactionResult> {
		/**
		 * When a session is signed in, the result is always marked as attached.
		 */
		return if (authSessionHandler.isSignedIn()) {
			billingRepo.addServer(
					email,
					plan,
					country,
					couponCode,
					user,
					purchaseToken
			).mapSuccess { AddTransactionResult(purchaseToken, true) }
		} else {
			billingRepo.updateServerSettings(
					email,
					plan,
					country,
					couponCode,
					user,
					purchaseToken
			).mapSuccess {
				// isSignedIn is read again after the call completes, so the flag shows the sign-in
				// state at that moment rather than at the start.
				AddTransactionResult(
						purchaseToken = purchaseToken,
						isAttached = authSessionHandler.isSignedIn()
				)
			}
		}
	}
	
}
