/*
 * Returns the account's country restriction, treating a failed account lookup as Allowed rather
 * than passing the error on.
 */
package app.domain.connection

import app.subscription.CountryRestriction
import app.traffic.ActionEvent
import vpn.api.VpnService2

class IsBasicAllowedUseCase(private val userRepository: VpnService2) {

    suspend operator fun invoke(): CountryRestriction {
        return when (val r = userRepository.getAccountInfo()) {
            is ActionEvent.ErrorEvent -> CountryRestriction.Allowed.INSTANCE
            is ActionEvent.Success -> r.value
        }
    }

}
