/*
 * Turns connection states into traffic polling: a connected state restarts a loop that meters
 * traffic through the shared TrafficLogger about once a second, and an inactive state stops that
 * loop, flushes once and resets the byte baselines.
 */
package app.traffic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ConnectionStateCollector(
    private val logger: TrafficLogger,
    private val scope: CoroutineScope,
) : FlowCollector<ConnectionStatus?> {
    override suspend fun emit(value: ConnectionStatus?) {
        handleConnectionState(value)
    }

    private suspend fun handleConnectionState(
        state: ConnectionStatus?,
    ) {
        if (state?.isConnected() == true) {
            logger.pollingJob?.cancel()
            logger.pollingJob =
                scope.launch {
                    // Baselines are taken before the first poll, so only traffic after connecting
                    // is counted; logTraffic skips while they are -1.
                    logger.lastTxBytes = logger.trafficStatsReceiver.totalTxBytes()
                    logger.lastRxBytes = logger.trafficStatsReceiver.totalRxBytes()

                    while (true) {
                        logger.logTraffic(false)
                        delay(1000)
                    }
                }
        }

        if (state?.isInactive() == true) {
            logger.pollingJob?.cancel()
            logger.pollingJob?.join()

            // Flush the remaining traffic once the polling has stopped.
            logger.logTraffic(true)

            logger.lastTxBytes = -1
            logger.lastRxBytes = -1
        }
    }
}
