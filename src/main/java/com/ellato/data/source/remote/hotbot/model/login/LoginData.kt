/*
 * Holds the session returned by login: a JWT and refresh token, the user's data, a service token,
 * a platform string, and optional VPN and transaction data.
 */
package com.ellato.data.source.remote.hotbot.model.login

import com.ellato.data.source.remote.hotbot.model.add_transaction.TransactionData
import com.ellato.data.source.remote.nord.model.VpnData
import com.squareup.moshi.Json

data class LoginData(
    @Json(name = "jwtToken")
    val jwtToken: String,
    @Json(name = "refreshToken")
    val refreshToken: String,
    @Json(name = "userData")
    val userData: UserData,
    @Json(name = "vpnData")
    val vpnData: VpnData?,
    @Json(name = "serviceToken")
    val serviceToken: String,
    @Json(name = "platform")
    val platform: String,
    @Json(name = "transaction")
    val transaction: TransactionData?
) {
    /** Returns [vpnData], or builds it from the VPN credentials in [userData] when absent. */
    fun safeGetVpnData(): VpnData = vpnData ?: VpnData(userData.vpnId, userData.vpnToken)
}
