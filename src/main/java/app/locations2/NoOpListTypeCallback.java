/*
 * Two-argument Kotlin function object that does nothing and returns Unit, shared through one
 * INSTANCE. It still casts the first argument to ListType and rejects null there, and the second
 * argument is never read.
 */
package app.locations2;

import kotlin.jvm.internal.Intrinsics;

import app.servers2.ListItem;

public final class NoOpListTypeCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final NoOpListTypeCallback INSTANCE = new NoOpListTypeCallback();

    public NoOpListTypeCallback() {
        super(2);
    }

    @Override
    public final Object invoke(Object listType, Object str) {
        Intrinsics.checkNotNullParameter((ListItem.ListType) listType, "<anonymous parameter 0>");
        return kotlin.Unit.INSTANCE;
    }
}
