package app.locations2;

import app.common.k0_2;

import app.servers2.ServerEntity;

public final class NoOpServerCallback extends w8.j_2 implements v8.l_2 {
    public static final NoOpServerCallback INSTANCE = new NoOpServerCallback();

    public NoOpServerCallback() {
        super(1);
    }

    /**
     * Only the cast to ServerEntity can fail; the result is always k8.o_2.a.
     */
    @Override
    public final Object invoke(Object serverEntity) {
        k0_2.f((ServerEntity) serverEntity, "it");
        return k8.o_2.a;
    }
}
