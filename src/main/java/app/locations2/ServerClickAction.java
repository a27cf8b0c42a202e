/*
 * Forwards a click on a server row to the holder's server click callback, passing the ServerEntity
 * captured when the row was bound.
 */
package app.locations2;

import app.servers2.ServerEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServerClickAction extends Lambda implements Function0 {
    public final LocationsListAdapter.ServerViewHolder holder;
    public final ServerEntity server;

    public ServerClickAction(LocationsListAdapter.ServerViewHolder serverViewHolder, ServerEntity serverEntity) {
        super(0);
        this.holder = serverViewHolder;
        this.server = serverEntity;
    }

    @Override
    public Object invoke() {
        // The entity is passed whole, unlike country clicks, which send only a code.
        this.holder.serverClickCallback.invoke(this.server);
        return Unit.INSTANCE;
    }
}
