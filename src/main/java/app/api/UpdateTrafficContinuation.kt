package app.api

import com.ellato.data.source.remote.hotbot.model.traffic.UpdateTrafficRequestData
import java.util.TimeZone

/**
 * Integer division truncates toward zero and rawOffset ignores DST, so UTC+5:30 sends 5.
 */
suspend fun HotBotRemoteSource.updateTraffic(
    deviceId: String,
    bytes: Long
) = api.updateTraffic(
    UpdateTrafficRequestData(
        deviceId = deviceId,
        spent = bytes,
        // raw UTC offset of the device in whole hours
        timezone = TimeZone.getDefault().rawOffset / (60 * 60 * 1000)
    )
)
