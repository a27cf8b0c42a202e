/*
 * One-argument Kotlin function object that does nothing and returns Unit. The argument must be a
 * non-null String.
 */
package app.locations2;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpStringCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoOpStringCallback INSTANCE = new NoOpStringCallback();

    public NoOpStringCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object str) {
        Intrinsics.checkNotNullParameter((String) str, "it");
        return kotlin.Unit.INSTANCE;
    }
}
