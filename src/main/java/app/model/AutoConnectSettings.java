/*
 * An immutable pair of auto-connect flags for Wi-Fi and mobile networks, compared by value. The
 * constructor takes Wi-Fi first, though the fields are declared mobile first.
 */
package app.model;



public final class AutoConnectSettings {
    public final boolean autoConnectOnMobile;
    public final boolean autoConnectOnWifi;

    public AutoConnectSettings(boolean autoConnectOnWifi, boolean autoConnectOnMobile) {
        this.autoConnectOnWifi = autoConnectOnWifi;
        this.autoConnectOnMobile = autoConnectOnMobile;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoConnectSettings)) {
            return false;
        }
        AutoConnectSettings autoConnectSettings = (AutoConnectSettings) obj;
        if (this.autoConnectOnWifi != autoConnectSettings.autoConnectOnWifi) {
            return false;
        }
        return this.autoConnectOnMobile == autoConnectSettings.autoConnectOnMobile;
    }

    @Override
    public int hashCode() {
        boolean onWifi = this.autoConnectOnWifi;
        int mobileHash = 1;
        // Each flag counts as 1 or 0, and the hash is wifi * 31 + mobile. Wi-Fi on with mobile off
        // gives 31, and both on gives 32, so equal settings always hash equally.
        int wifiHash = onWifi ? 1 : 0;
        int result = wifiHash * 31;
        boolean onMobile = this.autoConnectOnMobile;
        if (!onMobile) {
            mobileHash = onMobile ? 1 : 0;
        }
        return result + mobileHash;
    }

    @Override
    public String toString() {
        // Prints, for example, AutoConnectSettingsEntity(autoConnectOnWifi=true,
        // autoConnectOnMobile=false); the prefix differs from the class name.
        StringBuilder sb2 = new StringBuilder("AutoConnectSettingsEntity(autoConnectOnWifi=");
        sb2.append(this.autoConnectOnWifi);
        sb2.append(", autoConnectOnMobile=");
        return sb2.append(this.autoConnectOnMobile).append(')').toString();
    }
}
