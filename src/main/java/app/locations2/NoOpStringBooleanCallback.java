package app.locations2;

import app.common.k0_2;

public final class NoOpStringBooleanCallback extends w8.j_2 implements v8.p_2 {
    public static final NoOpStringBooleanCallback INSTANCE = new NoOpStringBooleanCallback();

    public NoOpStringBooleanCallback() {
        super(2);
    }

    /**
     * enabled is never read; only str is cast to String before k8.o_2.a returns.
     */
    @Override
    public final Object invoke(Object str, Object enabled) {
        k0_2.f((String) str, "<anonymous parameter 0>");
        return k8.o_2.a;
    }
}
