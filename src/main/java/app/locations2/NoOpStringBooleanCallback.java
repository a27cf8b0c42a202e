/*
 * Two-argument Kotlin function object that returns Unit. The first argument must be a non-null
 * String, and the second, a flag, is never read.
 */
package app.locations2;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpStringBooleanCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final NoOpStringBooleanCallback INSTANCE = new NoOpStringBooleanCallback();

    public NoOpStringBooleanCallback() {
        super(2);
    }

    @Override
    public final Object invoke(Object str, Object enabled) {
        Intrinsics.checkNotNullParameter((String) str, "<anonymous parameter 0>");
        return kotlin.Unit.INSTANCE;
    }
}
