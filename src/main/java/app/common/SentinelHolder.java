/*
 * Holds shared constants: a Pool created with argument 1, and two Marker sentinels that let a null
 * value be told apart from one never set. read reports the container's feature value.
 */
package app.common;

import app.container.AppContainer;
import app.measurement.Reader;
import app.measurement.ReaderRegistry;
import app.measurement.Readers;
import app.sentinel.Marker;

public final class SentinelHolder implements Reader {
    public static final Pool SIZE_ONE_POOL = new Pool(1);
    // Markers for null values and not yet initialized values.
    public static final Marker NULL_MARKER = new Marker("NULL");
    public static final Marker UNINITIALIZED_MARKER = new Marker("UNINITIALIZED");
    public static final SentinelHolder INSTANCE = new SentinelHolder();

    @Override
    public Object read() {
        ReaderRegistry registry = Readers.REGISTRY;
        return AppContainer.instance.get().feature();
    }
}
