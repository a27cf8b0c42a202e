package app.traffic

/**
 * Measures the latency to a server, in milliseconds; -1 when it cannot be measured.
 */
interface PingApi {
    suspend fun measurePing(ip: String): Int

    /**
     * The last latency measured for [ip], or -1 when none was.
     */
    fun getLatency(ip: String): Int
}
