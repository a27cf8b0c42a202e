package app.locations2;

import app.common.k0_2;

import app.servers2.ListItem;

public final class NoOpListTypeCallback extends w8.j_2 implements v8.p_2 {
    public static final NoOpListTypeCallback INSTANCE = new NoOpListTypeCallback();

    public NoOpListTypeCallback() {
        super(2);
    }

    /**
     * The second argument is never read; only the first is cast to ListItem.ListType.
     */
    @Override
    public final Object invoke(Object listType, Object str) {
        k0_2.f((ListItem.ListType) listType, "<anonymous parameter 0>");
        return k8.o_2.a;
    }
}
