/*
 * Reports whether ads may be shown by reconnecting the user repository first, then returning
 * whether the VPN is running.
 */
package app.ads

import app.auth2.DataUserRepository

class CanShowAdsUseCase(
    private val dataUserRepository: DataUserRepository
) {

    suspend operator fun invoke(): Boolean {
        dataUserRepository.reconnect()
        return dataUserRepository.isVpnRunning()
    }

}
