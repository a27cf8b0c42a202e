package unnamed;

import android.net.Network;

import app.common.k0_2;

import k8.o_2;

/**
 * Returns o_2.a whatever the three inputs hold, so the combined stream only signals that one of
 * them emitted.
 */
public final class IgnoreArgsCombiner<T1, T2, T3, R> implements u7.d_2 {
    public static final IgnoreArgsCombiner INSTANCE = new IgnoreArgsCombiner();

    @Override // u7.d_2
    public final Object a(Object first, Object second, Object third) {
        Network network = (Network) first;
        Long l = (Long) second;
        o_2 unit = (o_2) third;
        k0_2.g(network, "<anonymous parameter 0>");
        k0_2.g(l, "<anonymous parameter 1>");
        k0_2.g(unit, "<anonymous parameter 2>");
        return o_2.a;
    }
}
