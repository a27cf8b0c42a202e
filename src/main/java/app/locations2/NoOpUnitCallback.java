package app.locations2;

public final class NoOpUnitCallback extends w8.j_2 implements v8.a_2 {
    public static final NoOpUnitCallback INSTANCE = new NoOpUnitCallback();

    public NoOpUnitCallback() {
        super(0);
    }

    /**
     * Stateless; every call returns the same k8.o_2.a, shared through INSTANCE.
     */
    @Override
    public Object invoke() {
        return k8.o_2.a;
    }
}
