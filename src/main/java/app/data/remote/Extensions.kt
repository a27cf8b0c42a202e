/*
 * Turns the ids an IdsHolder holds into a Partner tagged "appsflyer", reading idFlow first and
 * then gaidFlow.
 */
package app.data.remote

import app.traffic.IdsHolder
import app.traffic.awaitValue
import com.ellato.data.source.remote.hotbot.model.common.Partner

suspend fun IdsHolder.getPartner(): Partner? {
    val appId = idFlow.awaitValue()
    // No app id means no partner, while a missing gaid only leaves its key out of the map.
    return if (appId == null) {
        null
    } else buildMap<String, String> {
        put("id", appId)
        gaidFlow.awaitValue()?.let { put("gaid", it) }
    }.let {
        Partner("appsflyer", it)
    }
}

/** [getPartner] in the call form some repositories use. */
@JvmName("partnerOf")
suspend fun getPartner(idsHolder: IdsHolder): Partner? = idsHolder.getPartner()
