/*
 * Provides the shared server-checked callback that the adapter uses when bit 512 of its defaults
 * mask is set.
 */
package app.locations2;

import app.servers2.ServerEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyServerCheckedCallback extends Lambda implements Function2 {
    public static final EmptyServerCheckedCallback INSTANCE = new EmptyServerCheckedCallback();

    public EmptyServerCheckedCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((ServerEntity) obj, ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ServerEntity server, boolean checked) {
        // Its only effect is to throw on a null server; the checked flag is ignored.
        Intrinsics.checkNotNullParameter(server, "<anonymous parameter 0>");
    }
}
