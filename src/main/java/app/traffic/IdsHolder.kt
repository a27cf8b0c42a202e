package app.traffic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The ids the backend requests carry: [clientId] is this device's id (sent as deviceId),
 * [idFlow] gives the AppsFlyer UID and [gaidFlow] the advertising id (null when unavailable).
 */
class IdsHolder(
    val clientId: String,
    val idFlow: Flow<String?>,
    val gaidFlow: Flow<String?>
)

/** The first value the flow gives. */
suspend fun <T> Flow<T>.awaitValue(): T = first()
