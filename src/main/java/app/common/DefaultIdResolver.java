/*
 * Reports the app container's package total when read as a measurement Reader, and as an
 * IdResolver passes native ids through untouched.
 */
package app.common;

import app.container.AppContainer;
import app.measurement.Reader;
import app.measurement.ReaderRegistry;
import app.measurement.Readers;

public final class DefaultIdResolver implements IdResolver, Reader {
    public static final DefaultIdResolver INSTANCE = new DefaultIdResolver();
    public static final DefaultIdResolver ALT_INSTANCE = new DefaultIdResolver();

    @Override
    public Object read() {
        ReaderRegistry registry = Readers.REGISTRY;
        return AppContainer.instance.get().packageTotal();
    }

    @Override
    public int resolve(int nativeId, String taskId) {
        return nativeId;
    }
}
