/*
 * A shared two-argument callback that does nothing. It casts the first argument to String and
 * checks it is non-null, unboxes the second argument as a Boolean, and returns Unit.
 */
package app.home.observers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class IgnoreStringBoolean extends Lambda implements Function2 {
    public static final IgnoreStringBoolean INSTANCE = new IgnoreStringBoolean();

    public IgnoreStringBoolean() {
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        String value = (String) first;
        ((Boolean) second).booleanValue();
        Intrinsics.checkNotNullParameter(value, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }
}
