/*
 * Keeps a map of keys to values; resetEntry stores 0.0 under a key while holding the instance
 * lock.
 */
package app.common;

import java.util.HashMap;
import java.util.Map;

public final class ValueMap {
    public final Map entries = new HashMap<>();

    public final synchronized void resetEntry(String key) {
        entries.put(key, 0.0d);
    }
}
