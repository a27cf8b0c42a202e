/*
 * Immutable value record for one country in the server list: name, code, server count, and
 * selected and auto-connect flags. The constructor rejects null strings through Kotlin Intrinsics
 * checks. copy builds a modified instance, choosing each field by a bitmask. equals and hashCode
 * both cover all five fields, so equal entities hash alike.
 */
package app.servers2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class CountryEntity {

    public final String country;
    public final String countryCode;
    public final int serversCount;

    public final boolean selected;

    public final boolean isContainAutoConnect;

    /**
     * country and countryCode are checked for null; the int and boolean fields need no check.
     */
    public CountryEntity(final String country, final String countryCode, final int serversCount, final boolean selected, final boolean autoConnect) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.country = country;
        this.countryCode = countryCode;
        this.serversCount = serversCount;
        this.selected = selected;
        this.isContainAutoConnect = autoConnect;
    }

    /**
     * Bits 1, 2, 4, 8 and 0x10 map to country, countryCode, serversCount, selected and
     * autoConnect; a set bit keeps the entity's value. For example, mask 0x1B (1+2+8+0x10) keeps
     * all but serversCount, which comes from the argument.
     */
    public static CountryEntity copy(final CountryEntity entity, final String country, final String countryCode, final int serversCount, final boolean selected, final boolean autoConnect, final int mask) {
        // A clear bit takes the string argument, as for the other fields
        final String newCountry = (mask & 1) != 0 ? entity.country : country;
        final String newCountryCode = (mask & 2) != 0 ? entity.countryCode : countryCode;
        final int newServersCount = (mask & 4) != 0 ? entity.serversCount : serversCount;
        final boolean newSelected = (mask & 8) != 0 ? entity.selected : selected;
        final boolean newAutoConnect = (mask & 0x10) != 0 ? entity.isContainAutoConnect : autoConnect;
        Objects.requireNonNull(entity);
        // The checks run on the chosen values, so a null string argument passes when its bit is
        // set and the entity's value is used.
        Intrinsics.checkNotNullParameter(newCountry, "country");
        Intrinsics.checkNotNullParameter(newCountryCode, "countryCode");
        return new CountryEntity(newCountry, newCountryCode, newServersCount, newSelected, newAutoConnect);
    }

    /**
     * Compares all five fields; Intrinsics.areEqual handles a null on either side without
     * throwing.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof CountryEntity)) {
            return false;
        }
        final CountryEntity that = (CountryEntity) o;
        if (!Intrinsics.areEqual(country, that.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(countryCode, that.countryCode)) {
            return false;
        }
        if (serversCount != that.serversCount) {
            return false;
        }
        if (selected != that.selected) {
            return false;
        }
        return this.isContainAutoConnect == that.isContainAutoConnect;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals, multiplying by 31 at each step and counting
        // booleans as 1 or 0, so equal entities give equal hashes.
        int result = country.hashCode();
        result = 31 * result + countryCode.hashCode();
        result = 31 * result + serversCount;
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (isContainAutoConnect ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, in the data class format.
        final StringBuilder b = new StringBuilder();
        b.append("CountryEntity(country=").append(country);
        b.append(", countryCode=").append(countryCode);
        b.append(", serversCount=").append(serversCount);
        b.append(", selected=").append(selected);
        b.append(", isContainAutoConnect=").append(isContainAutoConnect);
        b.append(')');
        return b.toString();
    }
}
