package app.api

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData
import com.ellato.data.source.remote.hotbot.model.traffic.AddTrafficRequestData
import com.ellato.data.source.remote.hotbot.model.traffic.AddTrafficResponseData
import com.ellato.data.source.remote.hotbot.model.traffic.TrafficData
import java.util.TimeZone

/** The reward [uuid] of a watched ad, with the device's raw UTC offset in whole hours as updateTraffic sends it. */
suspend fun HotBotRemoteSource.addTraffic(uuid: String) = api.addTraffic(
    AddTrafficRequestData(
        timezone = TimeZone.getDefault().rawOffset / (60 * 60 * 1000),
        uuid = uuid
    )
)

class AddTrafficContinuation(
    private val remote: HotBotRemoteSource,
    private val uuid: String
) : suspend () -> ResponseWrapperData<AddTrafficResponseData> {
    override suspend fun invoke() = remote.addTraffic(uuid)
}

/** The traffic left after the reward, from the reply's data field. */
val AddTrafficResponseMapper: (ResponseWrapperData<AddTrafficResponseData>) -> TrafficData =
    { it.responseContent.data }
