/*
 * Pairs one server with a measured ping as an immutable value. copy replaces chosen fields through
 * a bitmask, and equals and hashCode cover both fields.
 */
package app.servers2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ServerListItemEntity {

    public final ServerEntity serverEntity;


    public final int ping;
    /**
     * Only serverEntity is checked for null; ping is a plain int with no range limits.
     */
    public ServerListItemEntity(final ServerEntity serverEntity, final int ping) {
        Intrinsics.checkNotNullParameter(serverEntity, "serverEntity");
        this.serverEntity = serverEntity;
        this.ping = ping;
    }

    /**
     * Bit 1 keeps the item's server and bit 2 keeps its ping. For example, mask 1 with ping 42
     * gives the same server with ping 42, and mask 3 gives an equal copy.
     */
    public static ServerListItemEntity copy(final ServerListItemEntity item, ServerEntity serverEntity, final int ping, final int mask) {
        if ((mask & 1) != 0) {
            serverEntity = item.serverEntity;
        }
        final int newPing = (mask & 2) != 0 ? item.ping : ping;
        Objects.requireNonNull(item);
        // The check runs after substitution, so a null server argument is accepted when bit 1 is
        // set.
        Intrinsics.checkNotNullParameter(serverEntity, "serverEntity");
        return new ServerListItemEntity(serverEntity, newPing);
    }

    /**
     * Equal when the wrapped servers are equal by value and the pings match.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ServerListItemEntity)) {
            return false;
        }
        final ServerListItemEntity that = (ServerListItemEntity) o;
        if (!Intrinsics.areEqual(serverEntity, that.serverEntity)) {
            return false;
        }
        return ping == that.ping;
    }

    @Override
    public int hashCode() {
        // Combines server hash and ping with multiplier 31, consistent with equals.
        int result = serverEntity.hashCode();
        result = 31 * result + ping;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("ServersListItemEntity(serverEntity=").append(serverEntity);
        b.append(", ping=").append(ping);
        b.append(')');
        return b.toString();
    }
}
