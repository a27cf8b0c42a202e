/*
 * Passes only false values, letting a stream continue when the network is reported unavailable; a
 * null value throws instead of being tested.
 */
package unnamed;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class NotAvailablePredicate<T> implements Predicate {
    public static final NotAvailablePredicate INSTANCE = new NotAvailablePredicate();

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object o) {
        Boolean bool = (Boolean) o;
        Intrinsics.checkNotNullParameter(bool, "isNetworkAvailable");
        return !bool.booleanValue();
    }
}
