/*
 * Bundles tokens, user, VPN, platform and transaction data under their JSON names.
 */
package com.ellato.data.source.remote.hotbot.model.add_transaction

import com.ellato.data.source.remote.hotbot.model.login.UserData
import com.ellato.data.source.remote.nord.model.VpnData
import com.squareup.moshi.Json

/**
 * Every field is nullable with no default, so an absent key reads as null and callers must check
 * each field before use.
 */
data class AddTransactionData(
    @field:Json(name = "jwtToken")
    val jwtToken: String?,
    @field:Json(name = "refreshToken")
    val refreshToken: String?,
    @field:Json(name = "userData")
    val userData: UserData?,
    @field:Json(name = "vpnData")
    val vpnData: VpnData?,
    @field:Json(name = "serviceToken")
    val serviceToken: String?,
    @field:Json(name = "platform")
    val platform: String?,
    @field:Json(name = "transaction")
    val transaction: TransactionData?,
)
