package app.locations2;

import app.common.k0_2;

public final class NoOpStringCallback extends w8.j_2 implements v8.l_2 {
    public static final NoOpStringCallback INSTANCE = new NoOpStringCallback();

    public NoOpStringCallback() {
        super(1);
    }

    /**
     * Casts to String, which throws ClassCastException for another type, then returns k8.o_2.a.
     */
    @Override
    public final Object invoke(Object str) {
        k0_2.f((String) str, "it");
        return k8.o_2.a;
    }
}
