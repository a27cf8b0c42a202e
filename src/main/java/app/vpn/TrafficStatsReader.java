/*
 * Adapts TrafficCounters to Android's TrafficStats, returning device-wide received and transmitted
 * byte totals since boot, or -1 where the counters are unsupported.
 */
package app.vpn;

import android.net.TrafficStats;

import app.traffic.TrafficCounters;

/**
 * Реализация получения системных байтовых счётчиков.
 */
public final class TrafficStatsReader implements TrafficCounters {

    @Override
    public long totalRxBytes() {
        return TrafficStats.getTotalRxBytes();
    }

    @Override
    public long totalTxBytes() {
        return TrafficStats.getTotalTxBytes();
    }
}
