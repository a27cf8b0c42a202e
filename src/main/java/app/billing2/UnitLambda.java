package app.billing2;

import k8.o_2;

import w8.j_2;

public final class UnitLambda extends j_2 implements v8.a_2 {

    /**
     * A shared instance. invoke has no side effects and always returns o_2.a.
     */
    public static final UnitLambda instance = new UnitLambda();

    public UnitLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return o_2.a;
    }
}
