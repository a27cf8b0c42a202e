package app.billing2;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * A shared instance. invoke has no side effects and always returns Unit.INSTANCE.
     */
    public static final UnitLambda instance = new UnitLambda();

    public UnitLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
