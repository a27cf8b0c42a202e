/*
 * Row models for the locations list: server rows, country rows, group headers, error rows and a
 * loading row. Each concrete type holds final fields and defines equals over all of them with a
 * matching hashCode, and LocationDiffCallback relies on this to detect content changes.
 * Constructors reject a null entity or list type through Intrinsics checks. Loading has no fields
 * and no equals override, so it is compared by identity with its shared INSTANCE.
 */
package app.locations2;

import kotlin.jvm.internal.Intrinsics;

import app.servers2.CountryEntity;
import app.servers2.ListItem;
import app.servers2.ServerEntity;

public abstract class LocationListItem {

    public static final class CountryItem extends LocationListItem {
        public final CountryEntity countryEntity;
        public final ListItem.ListType listType;

        public CountryItem(CountryEntity countryEntity, ListItem.ListType listType) {
            super(null);
            Intrinsics.checkNotNullParameter(countryEntity, "countryEntity");
            Intrinsics.checkNotNullParameter(listType, "listType");
            this.countryEntity = countryEntity;
            this.listType = listType;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CountryItem)) {
                return false;
            }
            CountryItem countryItem = (CountryItem) obj;
            // ListType is an enum, which its use of ordinal() elsewhere shows, so == compares
            // values here.
            return Intrinsics.areEqual(this.countryEntity, countryItem.countryEntity) && this.listType == countryItem.listType;
        }

        public int hashCode() {
            // Computes countryEntity.hashCode()*31 + listType.hashCode(), using the same two
            // fields as equals, which keeps the hashing consistent with equality.
            return this.listType.hashCode() + (this.countryEntity.hashCode() * 31);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Country(countryEntity=");
            builder.append(this.countryEntity);
            builder.append(", listType=");
            builder.append(this.listType);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class ErrorItem extends LocationListItem {
        public final ListItem.ListType listType;

        public ErrorItem(ListItem.ListType listType) {
            super(null);
            Intrinsics.checkNotNullParameter(listType, "listType");
            this.listType = listType;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // An error row is defined only by its list type, so two errors for the same list are
            // equal and diff as unchanged.
            return (obj instanceof ErrorItem) && this.listType == ((ErrorItem) obj).listType;
        }

        public int hashCode() {
            return this.listType.hashCode();
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Error(listType=");
            builder.append(this.listType);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class GroupHeaderItem extends LocationListItem {
        public final ListItem.ListType listType;

        public GroupHeaderItem(ListItem.ListType listType) {
            super(null);
            Intrinsics.checkNotNullParameter(listType, "listType");
            this.listType = listType;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A header row is defined only by its list type, like ErrorItem.
            return (obj instanceof GroupHeaderItem) && this.listType == ((GroupHeaderItem) obj).listType;
        }

        public int hashCode() {
            return this.listType.hashCode();
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("GroupHeader(listType=");
            builder.append(this.listType);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class Loading extends LocationListItem {
        /**
         * Shared instance that LocationDiffCallback matches by identity.
         */
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    public static final class ServerItem extends LocationListItem {
        public final boolean processing;
        public final int ping;
        public final ListItem.ListType listType;
        public final ServerEntity serverEntity;

        public ServerItem(ServerEntity serverEntity, ListItem.ListType listType, int ping, boolean processing) {
            super(null);
            Intrinsics.checkNotNullParameter(serverEntity, "serverEntity");
            Intrinsics.checkNotNullParameter(listType, "listType");
            this.serverEntity = serverEntity;
            this.listType = listType;
            this.ping = ping;
            this.processing = processing;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ServerItem)) {
                return false;
            }
            ServerItem serverItem = (ServerItem) obj;
            // Ping and processing take part in equality, so a ping update alone makes a server
            // row's contents differ.
            return Intrinsics.areEqual(this.serverEntity, serverItem.serverEntity) && this.listType == serverItem.listType && this.ping == serverItem.ping && this.processing == serverItem.processing;
        }

        public int hashCode() {
            // Follows the same field order as equals. With an entity hash of 2, a listType hash of
            // 3, ping 40 and processing true, the result is ((3+62)*31+40)*31+1 = 63706. Overflow
            // wraps silently, which is harmless for a hash.
            int hashCode = (((this.listType.hashCode() + (this.serverEntity.hashCode() * 31)) * 31) + this.ping) * 31;
            int processingHash = this.processing ? 1 : 0;
            return hashCode + processingHash;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Server(serverEntity=");
            builder.append(this.serverEntity);
            builder.append(", listType=");
            builder.append(this.listType);
            builder.append(", ping=");
            builder.append(this.ping);
            builder.append(", processing=");
            return builder.append(this.processing).append(')').toString();
        }
    }

    public LocationListItem() {
    }

    /**
     * Subclasses call this form with null; the marker is ignored and the no-argument constructor
     * runs.
     */
    public LocationListItem(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
