/*
 * Clears the notifications repository session reached through the session handler.
 */
package app.traffic

class OnUserStateChange(
    private val handler: AuthSessionHandler,

    ) {

    suspend operator fun invoke() {
        handler.notificationsRepository.clearSession()
    }
}
