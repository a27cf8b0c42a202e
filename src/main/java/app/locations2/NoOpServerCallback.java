/*
 * One-argument Kotlin function object that does nothing and returns Unit, shared through INSTANCE.
 * The argument is still cast to ServerEntity and rejected if null.
 */
package app.locations2;

import kotlin.jvm.internal.Intrinsics;

import app.servers2.ServerEntity;

public final class NoOpServerCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoOpServerCallback INSTANCE = new NoOpServerCallback();

    public NoOpServerCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object serverEntity) {
        Intrinsics.checkNotNullParameter((ServerEntity) serverEntity, "it");
        return kotlin.Unit.INSTANCE;
    }
}
