/*
 * LruCache of at most 20 entries keyed by app id; on a miss, create() has the server load that
 * app's data and returns the matching m1.s0_2 from server.y.
 */
package app.measurement;

import androidx.collection.LruCache;

public final class SnapshotCache extends LruCache {
    public final a3_2 server;

    public SnapshotCache(a3_2 server) {
        super(20);
        this.server = server;
    }

    @Override
    public final Object create(Object key) {
        String appId = (String) key;
        z0.m_2.e(appId);
        this.server.j();
        z0.m_2.e(appId);
        // Returning null on a miss stores nothing, so a later get for the same id calls create
        // again.
        if (!this.server.w(appId)) {
            return null;
        }
        a3_2 server2 = this.server;
        // A non-null entry already in server.w is passed to p(); when there is none, o() is called
        // for the app id instead.
        if (server2.w.containsKey(appId) && server2.w.get(appId) != null) {
            server2.p(appId, (m1.y2_2) server2.w.get(appId));
        } else {
            server2.o(appId);
        }
        return (m1.s0_2) this.server.y.snapshot().get(appId);
    }
}
