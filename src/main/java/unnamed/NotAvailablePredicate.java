package unnamed;

import app.common.k0_2;

public final class NotAvailablePredicate<T> implements u7.f {
    public static final NotAvailablePredicate INSTANCE = new NotAvailablePredicate();

    @Override // u7.f
    public final boolean test(Object o) {
        Boolean bool = (Boolean) o;
        k0_2.g(bool, "isNetworkAvailable");
        // Passes only false values, so downstream reacts only to lost connectivity.
        return !bool.booleanValue();
    }
}
