package unnamed;

import app.common.k0_2;

import k8.o_2;

/**
 * Each upstream signal maps to a new b8.a_2 wrapping the shared InternetProbe instance.
 */
public final class ProbeMapper<T, R> implements u7.e_2 {
    public ProbeMapper(NetworkMonitor networkMonitor) {
        super();
    }

    @Override // u7.e_2
    public final Object apply(Object o) {
        k0_2.g((o_2) o, "it");
        int flag = NetworkMonitor.probeFlag;
        InternetProbe probe = InternetProbe.INSTANCE;
        return new b8.a_2<>(probe);
    }
}
