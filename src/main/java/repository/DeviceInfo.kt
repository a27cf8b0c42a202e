package repository

import app.traffic.IdsHolder

/** This device as the backend knows it. */
class DeviceInfo(private val idsHolder: IdsHolder) {
    val deviceId: String
        get() = idsHolder.clientId
}
