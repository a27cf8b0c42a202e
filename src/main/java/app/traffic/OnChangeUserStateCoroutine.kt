/*
 * Enriches the handler's current server; started when an account first appears.
 */
package app.traffic

class OnChangeUserStateCoroutine(
    private val handler: AuthSessionHandler
) {
    suspend fun invoke() {
        handler.currentServerManager.enrichCurrentServer()
    }
}
