/*
 * Response content holding VPN credentials, decoded from the single JSON key vpnData into a
 * VpnData object.
 */
package com.ellato.data.source.remote.hotbot.model.getvpndata

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.ellato.data.source.remote.nord.model.VpnData
import com.squareup.moshi.Json

data class GetVpnResponseData(
    @Json(name = "vpnData")
    val vpnData: VpnData
) : ResponseContentData()
