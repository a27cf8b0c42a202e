/*
 * Immutable description of one server: its ip, country, country code, optional city, and flags for
 * recommended, auto-connect and favorite. The constructor rejects null ip, country and
 * countryCode, but allows a null city. equals, hashCode and toString all cover the seven fields
 * and treat a null city consistently.
 */
package app.servers2;

import kotlin.jvm.internal.Intrinsics;

public final class ServerEntity {
    public final String ip;
    public final String country;
    public final String countryCode;

    public final String city;

    public final boolean isRecommended;

    public final boolean isAutoConnect;


    public final boolean isFavorite;

    /**
     * city is the only reference field left unchecked, so it may be null.
     */
    public ServerEntity(final String ip, final String country, final String countryCode, final String city, final boolean isRecommended, final boolean isAutoConnect, final boolean isFavorite) {
        Intrinsics.checkNotNullParameter(ip, "ip");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.ip = ip;
        this.country = country;
        this.countryCode = countryCode;
        this.city = city;
        this.isRecommended = isRecommended;
        this.isAutoConnect = isAutoConnect;
        this.isFavorite = isFavorite;
    }



    /**
     * Every field must match, the flags included; two records for one ip that differ only in
     * isFavorite are unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ServerEntity)) {
            return false;
        }
        final ServerEntity that = (ServerEntity) o;
        if (!Intrinsics.areEqual(ip, that.ip)) {
            return false;
        }
        if (!Intrinsics.areEqual(country, that.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(countryCode, that.countryCode)) {
            return false;
        }
        // areEqual treats two null cities as equal and a null and a non-null city as unequal.
        if (!Intrinsics.areEqual(city, that.city)) {
            return false;
        }
        if (isRecommended != that.isRecommended) {
            return false;
        }
        if (isAutoConnect != that.isAutoConnect) {
            return false;
        }
        return isFavorite == that.isFavorite;
    }

    @Override
    public int hashCode() {
        // Folds the seven fields with multiplier 31, in the same order as equals.
        int result = ip.hashCode();
        result = 31 * result + country.hashCode();
        result = 31 * result + countryCode.hashCode();
        // A null city counts as 0, which keeps this consistent with the null-safe city comparison
        // in equals.
        result = 31 * result + (city == null ? 0 : city.hashCode());
        result = 31 * result + (isRecommended ? 1 : 0);
        result = 31 * result + (isAutoConnect ? 1 : 0);
        result = 31 * result + (isFavorite ? 1 : 0);
        return result;
    }

    /**
     * A null city is printed as the text null by StringBuilder.append.
     */
    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("ServerEntity(ip=").append(ip);
        b.append(", country=").append(country);
        b.append(", countryCode=").append(countryCode);
        b.append(", city=").append(city);
        b.append(", isRecommended=").append(isRecommended);
        b.append(", isAutoConnect=").append(isAutoConnect);
        b.append(", isFavorite=").append(isFavorite);
        b.append(')');
        return b.toString();
    }
}
