package unnamed;

import android.net.Network;

import io.reactivex.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Returns Unit whatever the three inputs hold, so the combined stream only signals that one of
 * them emitted.
 */
public final class IgnoreArgsCombiner<T1, T2, T3, R> implements Function3 {
    public static final IgnoreArgsCombiner INSTANCE = new IgnoreArgsCombiner();

    @Override // io.reactivex.functions.Function3
    public final Object apply(Object first, Object second, Object third) {
        Network network = (Network) first;
        Long l = (Long) second;
        Unit unit = (Unit) third;
        Intrinsics.checkNotNullParameter(network, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(l, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(unit, "<anonymous parameter 2>");
        return Unit.INSTANCE;
    }
}
