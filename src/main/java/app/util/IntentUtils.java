package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Unit conversion for sizes set from code.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Converts dp to whole pixels with the display density, e.g. 60dp at density 2 gives 120.
     */
    public static int dp(int value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The app's version name from its package info, or "" when it cannot be read. */
    public static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
