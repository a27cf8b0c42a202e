/*
 * Feeds each VPN status from the manager's flow into a ConnectionStateCollector, which launches
 * polling in the given scope; run suspends while collecting.
 */
package app.traffic

import kotlinx.coroutines.CoroutineScope

internal class EnableLoggingCoroutine(
    private val logger: TrafficLogger,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        logger.vpnManager
            .getStatusFlow()
            .collect(
                ConnectionStateCollector(
                    logger = logger,
                    scope = scope,
                ),
            )
    }
}
