/*
 * Singleton o1_2 whose a() reads and returns ba_2.q.a().d() fresh on every call.
 */
package app.measurement;

import m1.ba_2;

public final class ConfigValueSupplier implements o1_2 {
    public static final ConfigValueSupplier instance;

    static {
        instance = new ConfigValueSupplier();
    }

    @Override
    public final Object a() {
        p1_2 flag = q1_2.b;
        return ba_2.q.a().d();
    }
}
