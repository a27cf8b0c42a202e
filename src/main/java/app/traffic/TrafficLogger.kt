/*
 * Meters VPN traffic and reports it to the service. collectTraffic suspends while the collector
 * polls logTraffic, which diffs the total counters against stored baselines and reports the sum.
 * The public fields are state shared with that collector, and the mutex serialises the final flush
 * with polls.
 */
package app.traffic

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vpn.api.VpnService2
import kotlin.time.Duration.Companion.minutes

class TrafficLogger(
    val vpnManager: VpnManager,
    val trafficStatsReceiver: TrafficCounters,
    val userRepository: VpnService2,
) {
    var pollingJob: Job? = null
    var sessionJob: Job? = null
    var loggingEnabled = false

    var lastTxBytes: Long = -1
    var lastRxBytes: Long = -1
    private val mutex = Mutex()
    var lastSyncTime = -1L

    suspend fun logTraffic(force: Boolean) {
        if (loggingEnabled) {
            mutex.withLock {
                // A value of -1 means no baseline: the collector has not connected yet, or an
                // inactive state has reset it.
                if (lastTxBytes < 0 || lastRxBytes < 0) {
                    return@logTraffic
                }

                val txBytes = trafficStatsReceiver.totalTxBytes()

                var bytes = txBytes - lastTxBytes

                lastTxBytes = txBytes

                val rxBytes = trafficStatsReceiver.totalRxBytes()

                // Sent plus received bytes since the last call; for example, tx 1000→1500 and rx
                // 2000→2300 give 800.
                var tempBytes = rxBytes - lastRxBytes + bytes

                lastRxBytes = rxBytes

                // A sync is forced when the last one is older than 30 minutes.
                val nowMillis = System.currentTimeMillis()
                val thirtyMinutesInMillis = 30.minutes.inWholeMilliseconds
                // While lastSyncTime is still -1 the difference is huge, so the first logged call
                // forces a sync.
                val needsForcedSync = nowMillis - lastSyncTime > thirtyMinutesInMillis

                if (tempBytes > 0 || needsForcedSync) {
                    userRepository.setServerTimeout(tempBytes, force || needsForcedSync)
                }

                if (force || needsForcedSync) {
                    lastSyncTime = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * Meters the traffic of every connection until cancelled: polls while connected and flushes
     * when the connection ends.
     */
    suspend fun collectTraffic() {
        coroutineScope {
            EnableLoggingCoroutine(this@TrafficLogger, this).run()
        }
    }
}
