/*
 * Caches the app's own versionCode, read from PackageManager, using -1 to mean not yet known.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.provider.Logger;

public final class PackageVersionCache {
    public static final Logger LOGGER =
            new Logger("PackageStateCache");

    public final Context context;
    public int cachedVersionCode = -1;

    public PackageVersionCache(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls do the lookup one at a time. If the package is not
     * found, a warning is logged, the value stays -1 and the next call tries again.
     */
    public final synchronized int getVersionCode() {
        if (cachedVersionCode == -1) {
            try {
                String contextualPackage = context.getPackageName();
                PackageManager manager = context.getPackageManager();

                PackageInfo info = manager.getPackageInfo(contextualPackage, 0);
                cachedVersionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LOGGER.warn("The current version of the app could not be retrieved");
            }
        }

        return cachedVersionCode;
    }
}
