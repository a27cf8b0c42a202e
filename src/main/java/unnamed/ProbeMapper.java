package unnamed;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each upstream signal maps to a new SingleCreate wrapping the shared InternetProbe instance.
 */
public final class ProbeMapper<T, R> implements Function {
    public ProbeMapper(NetworkMonitor networkMonitor) {
        super();
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object o) {
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        int flag = NetworkMonitor.probeFlag;
        InternetProbe probe = InternetProbe.INSTANCE;
        return new SingleCreate<>(probe);
    }
}
