/*
 * Provides the shared country-checked callback that the adapter uses when bit 256 of its defaults
 * mask is set.
 */
package app.locations2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyCountryCheckedCallback extends Lambda implements Function2 {
    public static final EmptyCountryCheckedCallback INSTANCE = new EmptyCountryCheckedCallback();

    public EmptyCountryCheckedCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((String) obj, ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(String countryCode, boolean checked) {
        // Apart from rejecting a null country code, this has no effect, and the checked flag is
        // ignored.
        Intrinsics.checkNotNullParameter(countryCode, "<anonymous parameter 0>");
    }
}
