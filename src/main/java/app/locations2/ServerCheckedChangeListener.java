/*
 * Bridges a server row's checked-state change to the holder's server-checked callback, passing the
 * whole captured ServerEntity with the new state.
 */
package app.locations2;

import app.servers2.ServerEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServerCheckedChangeListener extends Lambda implements Function1 {
    public final LocationsListAdapter.ServerViewHolder holder;
    public final ServerEntity server;

    public ServerCheckedChangeListener(LocationsListAdapter.ServerViewHolder serverViewHolder, ServerEntity serverEntity) {
        super(1);
        this.holder = serverViewHolder;
        this.server = serverEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Unboxing means a null or non-Boolean argument throws before any callback runs.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isChecked) {
        // The callback is looked up on the holder each time the event fires.
        this.holder.serverCheckedChangedStatusCallback.invoke(this.server, Boolean.valueOf(isChecked));
    }
}
