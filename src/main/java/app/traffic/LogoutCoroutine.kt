/*
 * Disconnects through the handler's connection manager, using the disconnect call's default
 * arguments.
 */
package app.traffic

class LogoutCoroutine(
    private val handler: AuthSessionHandler
) {
    suspend fun invoke() {
        handler.connectionManager.disconnect()
    }
}
