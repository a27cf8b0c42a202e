/*
 * Models the rows of a server list. Every row is a ListItem subclass tagged with the section it
 * belongs to: a tab, a section header, a server row with its ping, or a country row. Only
 * ServerItem and CountryItem override equals and hashCode, comparing all their fields; tabs and
 * headers keep Object identity, so two tabs for the same section are not equal. CountryItem also
 * has a bitmask copy that replaces chosen fields.
 */
package app.servers2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public abstract class ListItem {
    /**
     * The three sections that tabs, headers and rows are grouped under.
     */
    public enum ListType {
        RECOMMENDED, FAVORITES, ALL_LOCATIONS
    }

    /**
     * Takes listType without a null check and defines no equals, so each instance equals only
     * itself.
     */
    public static final class ListTypeTab extends ListItem {
        public final ListType listType;

        public ListTypeTab(ListType listType) {
            this.listType = listType;
        }
    }

    public ListItem() {
    }

    /**
     * Like the tab, this stores its section unchecked and compares by identity.
     */
    public static final class ListTypeHeader extends ListItem {
        public final ListType listType;

        public ListTypeHeader(ListType listType) {
            this.listType = listType;
        }
    }

    /**
     * One server row: the server, the section it is shown in, and its ping as a plain int with no
     * range check.
     */
    public static final class ServerItem extends ListItem {
        public final ServerEntity serverEntity;
        public final ListType listType;

        public final int ping;

        /**
         * serverEntity and listType are checked for null, so hashCode can call both without
         * guarding.
         */
        public ServerItem(final ServerEntity serverEntity, final ListType listType, final int ping) {
            Intrinsics.checkNotNullParameter(serverEntity, "serverEntity");
            Intrinsics.checkNotNullParameter(listType, "listType");
            this.serverEntity = serverEntity;
            this.listType = listType;
            this.ping = ping;
        }

        /**
         * Equal only when server, section and ping all match; the same server in two sections
         * gives two unequal rows.
         */
        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof ListItem.ServerItem)) {
                return false;
            }
            final ListItem.ServerItem that = (ListItem.ServerItem) o;
            if (!Intrinsics.areEqual(serverEntity, that.serverEntity)) {
                return false;
            }
            if (listType != that.listType) {
                return false;
            }
            return this.ping == that.ping;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals, with multiplier 31.
            int result = serverEntity.hashCode();
            result = 31 * result + listType.hashCode();
            result = 31 * result + ping;
            return result;
        }

        @Override
        public String toString() {
            final StringBuilder b = new StringBuilder();
            b.append("Server(serverEntity=").append(serverEntity);
            b.append(", listType=").append(listType);
            b.append(", ping=").append(ping);
            b.append(')');
            return b.toString();
        }
    }

    /**
     * One country row. The constructor checks only listType for null; copy also checks
     * countryEntity.
     */
    public static final class CountryItem extends ListItem {

        public final CountryEntity countryEntity;
        public final ListType listType;

        public CountryItem(final CountryEntity countryEntity, final ListType listType) {
            Intrinsics.checkNotNullParameter(listType, "listType");
            this.countryEntity = countryEntity;
            this.listType = listType;
        }

        /**
         * Bit 1 keeps the item's countryEntity instead of the argument. For example, mask 1 with
         * FAVORITES gives the same country moved into the favorites section.
         */
        public static ListItem.CountryItem copy(final ListItem.CountryItem item, CountryEntity countryEntity, final ListType listType, final int mask) {
            if ((mask & 1) != 0) {
                countryEntity = item.countryEntity;
            }
            // The list type is taken from the item when bit 2 is set, otherwise from the argument
            final ListType newListType = (mask & 2) != 0 ? item.listType : listType;
            Objects.requireNonNull(item);
            // Checked after substitution, so a null countryEntity argument passes when bit 1 is
            // set.
            Intrinsics.checkNotNullParameter(countryEntity, "countryEntity");
            Intrinsics.checkNotNullParameter(newListType, "listType");
            return new ListItem.CountryItem(countryEntity, newListType);
        }

        /**
         * Compares the country entity, which is null-safe through areEqual, and the section.
         */
        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof ListItem.CountryItem)) {
                return false;
            }
            final ListItem.CountryItem that = (ListItem.CountryItem) o;
            if (!Intrinsics.areEqual(countryEntity, that.countryEntity)) {
                return false;
            }
            return listType == that.listType;
        }

        @Override
        public int hashCode() {
            // Follows equals, combining country and section with multiplier 31.
            int result = countryEntity.hashCode();
            result = 31 * result + listType.hashCode();
            return result;
        }

        @Override
        public String toString() {
            final StringBuilder b = new StringBuilder();
            b.append("Country(countryEntity=").append(countryEntity);
            b.append(", listType=").append(listType);
            b.append(')');
            return b.toString();
        }
    }
}
