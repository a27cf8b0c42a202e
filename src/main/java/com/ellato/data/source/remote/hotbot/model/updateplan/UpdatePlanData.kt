/*
 * Moshi-mapped body of a plan update result, carrying the plan flag, remaining traffic, ad
 * permission and optional VPN details.
 */
package com.ellato.data.source.remote.hotbot.model.updateplan

import com.ellato.data.source.remote.nord.model.VpnData

import com.squareup.moshi.Json as j_2

data class UpdatePlanData(
    @field:j_2(name = "freemium") val freemium: Boolean,
    @field:j_2(name = "availableTraffic") val availableTraffic: Long,
    @field:j_2(name = "canShowAds") val canShowAds: Boolean,
    @field:j_2(name = "vpnData") val vpnData: VpnData?,
)
