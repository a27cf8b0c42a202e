package app.traffic

/**
 * The device's total received and sent bytes since boot.
 */
interface TrafficCounters {
    fun totalRxBytes(): Long

    fun totalTxBytes(): Long
}
