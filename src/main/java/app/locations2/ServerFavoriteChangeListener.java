/*
 * Reports a server row's favorite toggle to the holder's favorite callback, identifying the server
 * by its ip rather than by the entity.
 */
package app.locations2;

import app.servers2.ServerEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServerFavoriteChangeListener extends Lambda implements Function1 {
    public final LocationsListAdapter.ServerViewHolder holder;
    public final ServerEntity server;

    public ServerFavoriteChangeListener(LocationsListAdapter.ServerViewHolder serverViewHolder, ServerEntity serverEntity) {
        super(1);
        this.holder = serverViewHolder;
        this.server = serverEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The generic entry point unboxes its argument, so it requires a non-null Boolean.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isFavorite) {
        // The ip is read from the captured entity when the event fires.
        this.holder.favoriteChangeStatusCallback.invoke(this.server.ip, Boolean.valueOf(isFavorite));
    }
}
